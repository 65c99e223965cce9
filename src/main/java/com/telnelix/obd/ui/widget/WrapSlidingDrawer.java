package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 竖向 SlidingDrawer，高度按把手加内容算（可 wrap_content，不必占满父布局）。把手上用 setTouchableIds
 * 登记的控件被点时不拖动抽屉，而是交给 DrawerActionListener；用 setHandleId 指定把手里的拖动控件后，
 * 只有按住它才能拖动。
 */
public class WrapSlidingDrawer extends SlidingDrawer {

    public interface DrawerActionListener {
        /** 点了 setTouchableIds 登记的控件 */
        void onAction(View view);
    }

    private final Rect hitRect = new Rect();
    private int[] touchableIds = new int[0];
    private int handleId;
    private DrawerActionListener drawerActionListener;
    private View touchedView;
    private boolean ignoring;

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchableIds(int[] ids) {
        touchableIds = ids;
    }

    public void setHandleId(int id) {
        handleId = id;
    }

    public void setDrawerActionListener(DrawerActionListener listener) {
        drawerActionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int contentMaxHeight = MeasureSpec.getSize(heightMeasureSpec) - handle.getMeasuredHeight();
        measureChild(content, widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentMaxHeight, MeasureSpec.AT_MOST));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                handle.getMeasuredHeight() + content.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedView = null;
            for (int id : touchableIds) {
                View view = findViewById(id);
                if (isUnder(view, event)) {
                    touchedView = view;
                    break;
                }
            }
            ignoring = touchedView == null && handleId != 0 && isUnder(getHandle(), event)
                    && !isUnder(findViewById(handleId), event);
        }
        if (touchedView != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && drawerActionListener != null
                    && isUnder(touchedView, event)) {
                drawerActionListener.onAction(touchedView);
            }
            return true;
        }
        if (ignoring) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isUnder(View view, MotionEvent event) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(hitRect)
                && hitRect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
