package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可以整块上收的 LinearLayout：ScrollLinearUpdateListener / ScrollLinearAnimationListener 改它的上边距，
 * 把收起的进度（0 到 1）和最后是否收起告诉 ScrollListener。
 */
public class ScrollLinear extends LinearLayout {

    public interface ScrollListener {
        /** 动画结束：true 表示已收起，false 表示回到原位 */
        void onScrollStateChanged(boolean scrolled);

        /** 收起的比例，0 到 1 */
        void onScrollProgress(float progress);
    }

    ScrollListener scrollListener;
    /** 收起时上移的距离（像素） */
    int maxScrollDistance;

    public ScrollLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
