/*
 * A ScrollView whose onInterceptTouchEvent always returns false, so it never takes a gesture away
 * from a child view.
 */
package com.telnelix.obd.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {

	public CustScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//不拦截触摸事件，交给子view处理
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

}
