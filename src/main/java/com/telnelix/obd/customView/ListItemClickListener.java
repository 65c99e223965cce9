/*
 * Item click listener for the fragment's list that only writes a debug log line on each click; the
 * position, id and fragment are not used.
 */
package com.telnelix.obd.customView;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
     * item 的点击事件
     */
    class ListItemClickListener implements AdapterView.OnItemClickListener {
        final ListFragment fragment;

        ListItemClickListener(ListFragment listFragment) {
            this.fragment = listFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.e("Demo", "onItemClick()...");
        }
    }
