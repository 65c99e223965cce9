/*
 * Forwards a click on a home item to the adapter's onItemClickListener with the position, holder
 * and bean captured when the listener was made. onItemClickListener is read at click time, so it
 * must be set before any click.
 */
package com.telnelix.obd.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnelix.obd.bean.HomeBean;

class ItemClickListener implements View.OnClickListener {
    private final int position;
    private final RecyclerView.ViewHolder holder;
    private final HomeBean bean;
    final HomeAdapter adapter;

    ItemClickListener(HomeAdapter adapter, int position,RecyclerView.ViewHolder holder,HomeBean bean) {
        this.adapter = adapter;
        this.position=position;
        this.holder=holder;
        this.bean=bean;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClickListener.onItemClick(position,holder,bean);
    }
}
