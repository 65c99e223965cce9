/*
 * Click handler set on each list row's result image; it keeps a reference to the row's holder, and
 * a click writes one log entry.
 */
package com.telnelix.obd.customView;

import android.util.Log;
import android.view.View;

/**
 * item项的图片的点击
 */
class ItemHolderClickListener implements View.OnClickListener {

    final ListFragment.ListItemAdapter.ItemHolder holder;

    ItemHolderClickListener(ListFragment.ListItemAdapter.ItemHolder itemHolder) {
        this.holder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        Log.e("Demo", "onClick........");
    }
}
