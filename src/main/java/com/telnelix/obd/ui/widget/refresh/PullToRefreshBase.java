package com.telnelix.obd.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器。被刷新的控件（T）滚到顶部时向下拉，提示条随手指露出；松手时露出整条就进入刷新状态并通知
 * OnRefreshListener，直到 onRefreshComplete() 收起。提示条由子类放进被刷新的控件（列表里作为第一个表头）。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "松开刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";

    /** 刷新提示条，子类在 createRefreshableView 里把它放进被刷新的控件 */
    final TextView headerView;
    private final int headerPadding;
    private final int headerHeight;
    private final int touchSlop;
    private final T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerPadding = (int) (16 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(PULL_TEXT);
        headerView.setPadding(0, headerPadding, 0, headerPadding);
        // 提示条是列表的表头，用列表的布局参数：宽占满，高随文字
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        showHeader(0, PULL_TEXT);

        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 建出被刷新的控件，并把 headerView 放进去 */
    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** 数据加载完后调用：收起提示条，可以再次下拉 */
    public void onRefreshComplete() {
        refreshing = false;
        showHeader(0, PULL_TEXT);
    }

    /** 提示条露出 visibleHeight 像素：顶部内边距为负时上半截藏起来，为 0 时整条不占高度 */
    private void showHeader(int visibleHeight, String text) {
        headerView.setText(text);
        headerView.setPadding(0, visibleHeight - headerHeight + headerPadding, 0, headerPadding);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 控件已在顶部、向下拉过触摸阈值时接管这次触摸
                if (!refreshing && event.getY() - downY > touchSlop
                        && !refreshableView.canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        // 手指移动一半的距离算作拉出的高度
        int distance = Math.max(0, (int) ((event.getY() - downY) / 2));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showHeader(distance, distance >= headerHeight ? RELEASE_TEXT : PULL_TEXT);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= headerHeight) {
                    refreshing = true;
                    showHeader(headerHeight, REFRESHING_TEXT);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    showHeader(0, PULL_TEXT);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
