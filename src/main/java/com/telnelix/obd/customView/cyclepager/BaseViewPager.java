/*
 * A ViewPager whose swiping can be switched off. While swiping is disabled, onInterceptTouchEvent
 * never claims a gesture, so touches stay with child views. CycleViewPager uses this to stop an
 * outer pager from taking a banner's swipes.
 */
package com.telnelix.obd.customView.cyclepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager
{
    private boolean swipeEnabled = true;

    public BaseViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BaseViewPager(Context context)
    {
        super(context);
    }

    public void setSwipeEnabled(boolean swipeEnabled)
    {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if(swipeEnabled){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }
}
