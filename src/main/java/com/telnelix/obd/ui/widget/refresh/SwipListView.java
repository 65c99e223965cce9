package com.telnelix.obd.ui.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可左右滑动删除条目的 ListView。横向拖动一行，行随手指移动并变淡；松手时拖过一半宽度就滑出并回调
 * OnDismissCallback.onDismiss(position)（position 是列表位置，含表头），否则弹回。由回调方删掉数据并刷新。
 * 表头和表尾不能滑动。
 */
public class SwipListView extends ListView {

    public interface OnDismissCallback {
        void onDismiss(int position);
    }

    private final int touchSlop;
    private OnDismissCallback onDismissCallback;
    private float downX;
    private float downY;
    private int downPosition;
    private View downView;
    private boolean swiping;

    public SwipListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissCallback(OnDismissCallback callback) {
        onDismissCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                downView = null;
                downPosition = pointToPosition((int) downX, (int) downY);
                if (onDismissCallback != null && downPosition >= getHeaderViewsCount()
                        && downPosition < getCount() - getFooterViewsCount()) {
                    downView = getChildAt(downPosition - getFirstVisiblePosition());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downView == null) {
                    break;
                }
                float dx = event.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    // 横向滑动开始：不让外层（下拉刷新）抢走触摸，并取消列表自己的按下和滚动
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    downView.setAlpha(1 - Math.min(1f, Math.abs(dx) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    float distance = event.getX() - downX;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(distance) > getWidth() / 2) {
                        dismiss(downView, downPosition, distance > 0);
                    } else {
                        downView.animate().translationX(0).alpha(1).setListener(null);
                    }
                    swiping = false;
                    downView = null;
                    return true;
                }
                downView = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** 行滑出后复原（行会被复用），再交给回调删除 */
    private void dismiss(final View view, final int position, boolean toRight) {
        view.animate().translationX(toRight ? getWidth() : -getWidth()).alpha(0)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        view.setAlpha(1);
                        onDismissCallback.onDismiss(position);
                    }
                });
    }
}
