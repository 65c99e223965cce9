package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 放在 RelativeLayout 里、可以整块上收的 LinearLayout：smoothScroll 用动画改它的上边距，向上收起自身高度
 * （maxScrollDistance）或回到 0；过程中把进度（0 到 1）和最后是否收起告诉 ScrollListener。
 */
public class ScrollLinear extends LinearLayout {

    public interface ScrollListener {
        /** 动画结束：true 表示已收起，false 表示回到原位 */
        void onScrollStateChanged(boolean scrolled);

        /** 收起的比例，0 到 1 */
        void onScrollProgress(float progress);
    }

    ScrollListener scrollListener;
    /** 收起时上移的距离（像素），即自身高度 */
    int maxScrollDistance;

    public ScrollLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxScrollDistance = h;
    }

    /** direction > 0 向上收起，否则回到原位 */
    public void smoothScroll(int direction) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int baseTopMargin = layoutParams.topMargin;
        int targetTopMargin = direction > 0 ? -maxScrollDistance : 0;
        // 动画值从 0 走到两边距之差，UpdateListener 取 topMargin = baseTopMargin - 值
        ValueAnimator animator = ValueAnimator.ofInt(0, baseTopMargin - targetTopMargin);
        animator.addUpdateListener(new ScrollLinearUpdateListener(this, direction, layoutParams, baseTopMargin));
        animator.addListener(new ScrollLinearAnimationListener(this, layoutParams));
        animator.start();
    }
}
