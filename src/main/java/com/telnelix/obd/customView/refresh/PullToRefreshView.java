package com.telnelix.obd.customView.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上下拉刷新布局：布局里放一个内容控件（如 ListView），它滚到顶部时下拉、滚到底部时上拉，提示条随手指露出；
 * 松手时露出整条就通知 OnHeaderRefreshListener（刷新）或 OnFooterRefreshListener（加载更多），然后弹回。
 * 加载中的提示由页面自己显示。内容为空时不能上拉加载更多。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private final int touchSlop;
    private TextView headerView;
    private TextView footerView;
    private int labelHeight;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;
    private float downY;
    /** 1 表示正在下拉（表头），-1 表示正在上拉（表尾），0 表示没在拉 */
    private int pullDirection;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = createLabel("下拉刷新");
        footerView = createLabel("上拉加载更多");
        labelHeight = headerView.getMeasuredHeight();
        // 表头靠负的上边距藏在顶边之上，表尾排在撑满高度的内容之后、底边之下，滚动整个布局时露出
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, labelHeight);
        headerParams.topMargin = -labelHeight;
        addView(headerView, 0, headerParams);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, labelHeight));
    }

    private TextView createLabel(String text) {
        TextView label = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        label.measure(0, 0);
        return label;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    /** 内容控件（表头之后的第一个子控件）能否朝 direction 方向拉 */
    private boolean canPull(int direction) {
        View content = getChildAt(1);
        if (direction < 0 && content instanceof ViewGroup && ((ViewGroup) content).getChildCount() == 0) {
            return false;
        }
        return !content.canScrollVertically(-direction);
    }

    /** 移动超过触摸阈值且内容已到头时，定下拉动方向 */
    private void updatePullDirection(MotionEvent event) {
        float dy = event.getY() - downY;
        int direction = dy > 0 ? 1 : -1;
        if (pullDirection == 0 && Math.abs(dy) > touchSlop && canPull(direction)) {
            pullDirection = direction;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                updatePullDirection(event);
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            updatePullDirection(event);
        }
        if (pullDirection == 0) {
            return true;
        }
        // 手指移动一半的距离算作拉出的高度，只算开始拉的方向
        int distance = Math.max(0, (int) ((event.getY() - downY) / 2 * pullDirection));
        boolean enough = distance >= labelHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, -pullDirection * distance);
                if (pullDirection > 0) {
                    headerView.setText(enough ? "松开刷新" : "下拉刷新");
                } else {
                    footerView.setText(enough ? "松开加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && enough) {
                    if (pullDirection > 0 && onHeaderRefreshListener != null) {
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    } else if (pullDirection < 0 && onFooterRefreshListener != null) {
                        onFooterRefreshListener.onFooterRefresh(this);
                    }
                }
                pullDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
