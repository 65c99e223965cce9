package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可点的一行：按下时整行（连同子控件）处于选中状态，松开恢复，好让 state_selected 的背景和图标跟着变。
 */
public class SelectRelativeLayout extends RelativeLayout {

    public SelectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        setSelected(pressed);
    }
}
