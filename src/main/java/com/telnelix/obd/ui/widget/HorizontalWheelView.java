package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚轮选择器：一排文字每格 itemWidth 宽，同时显示 5 格，选中项停在正中并高亮。左右拖动滚动，松手后
 * 停到离中线最近的一项（HorizontalWheelScrollTask 把它滚到正中）。
 */
public class HorizontalWheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private List<String> items = new ArrayList<String>();
    /** 选中项下标 */
    int currentItem;
    /** 每格宽度 */
    float itemWidth;
    /** 选中格左边到控件左边的距离，选中项居中时 scrollX = currentItem * itemWidth - centerOffset */
    float centerOffset;
    private boolean scrolling;
    private float lastX;

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        currentItem = index;
        post(new HorizontalWheelScrollTask(this));
    }

    public int getSelectedIndex() {
        return currentItem;
    }

    /** 滚到位后调用：结束拖动状态，选中项恢复高亮 */
    void onScrollFinished() {
        scrolling = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = w / (float) VISIBLE_ITEMS;
        centerOffset = (w - itemWidth) / 2;
        post(new HorizontalWheelScrollTask(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics;
        for (int i = 0; i < items.size(); i++) {
            boolean selected = !scrolling && i == currentItem;
            paint.setColor(selected ? Color.parseColor("#7ca027") : Color.GRAY);
            paint.setTextSize(selected ? textSize * 1.25f : textSize);
            metrics = paint.getFontMetrics();
            canvas.drawText(items.get(i), itemWidth * i + itemWidth / 2,
                    (getHeight() - metrics.ascent - metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                scrolling = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 滚动范围：第一项到最后一项都能停在正中
                float maxScroll = (items.size() - 1) * itemWidth - centerOffset;
                float x = Math.max(-centerOffset, Math.min(maxScroll, getScrollX() + lastX - event.getX()));
                scrollTo((int) x, 0);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!items.isEmpty()) {
                    currentItem = Math.max(0, Math.min(items.size() - 1,
                            Math.round((getScrollX() + centerOffset) / itemWidth)));
                }
                post(new HorizontalWheelScrollTask(this));
                break;
            default:
                break;
        }
        return true;
    }
}
