package com.telnelix.obd.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 可下拉刷新、可滑动删除的列表。刷新提示条是列表的第一个表头，所以数据条目的位置从 1 开始
 * （点击、滑动删除回调里的 position 1 对应数据第 0 条）。
 */
public class PullToRefreshSwipListView extends PullToRefreshBase<SwipListView> {

    public PullToRefreshSwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipListView createRefreshableView(Context context) {
        SwipListView listView = new SwipListView(context);
        listView.addHeaderView(headerView, null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
