package com.telnelix.obd.ui.widget.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.obd.android.R;

/**
 * 点一行就展开或收起该行的操作区（行布局里 id 为 expandable 的控件，先设为 gone）。操作区里的按钮
 * （它的直接子控件，没有子控件时是它自己）被点时回调 OnActionClickListener。行被回收时操作区收起。
 */
public class ActionSlideExpandableListView extends ListView {

    public interface OnActionClickListener {
        /** itemView 是整行，clickedView 是被点的按钮，position 是行在列表中的位置 */
        void onClick(View itemView, View clickedView, int position);
    }

    private OnActionClickListener itemActionListener;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRecyclerListener(new RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                View actions = view.findViewById(R.id.expandable);
                if (actions != null) {
                    actions.setVisibility(GONE);
                }
            }
        });
    }

    public void setItemActionListener(OnActionClickListener listener) {
        itemActionListener = listener;
    }

    @Override
    public boolean performItemClick(final View itemView, final int position, long id) {
        View actions = itemView.findViewById(R.id.expandable);
        if (actions != null) {
            boolean expand = actions.getVisibility() != VISIBLE;
            actions.setVisibility(expand ? VISIBLE : GONE);
            if (expand) {
                OnClickListener actionClick = new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        if (itemActionListener != null) {
                            itemActionListener.onClick(itemView, clickedView, position);
                        }
                    }
                };
                if (actions instanceof ViewGroup && ((ViewGroup) actions).getChildCount() > 0) {
                    for (int i = 0; i < ((ViewGroup) actions).getChildCount(); i++) {
                        ((ViewGroup) actions).getChildAt(i).setOnClickListener(actionClick);
                    }
                } else {
                    actions.setOnClickListener(actionClick);
                }
            }
        }
        return super.performItemClick(itemView, position, id);
    }
}
