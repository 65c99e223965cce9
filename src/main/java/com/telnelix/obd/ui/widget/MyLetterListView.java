package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的 A–Z 索引条：手指按下或滑过某个字母时回调 OnLetterSelectedListener（同一字母只回调一次），
 * 当前字母高亮，松手后取消高亮。
 */
public class MyLetterListView extends View {

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener onLetterSelectedListener;
    private int selectedIndex = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        onLetterSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float letterHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#7ca027") : Color.GRAY);
            // 字母在自己那一格里竖直居中
            float baseline = letterHeight * i + (letterHeight - metrics.ascent - metrics.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (onLetterSelectedListener != null) {
                        onLetterSelectedListener.onLetterSelected(LETTERS[index]);
                    }
                }
                break;
            default:
                selectedIndex = -1;
                invalidate();
                break;
        }
        return true;
    }
}
