/*
 * Switches ShareView to the my-share tab by swapping visibility, backgrounds and text colours;
 * unlike the friend tab, it sends no request.
 */
package com.telnelix.obd.ui.view;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

class MyShareTabClickListener implements View.OnClickListener {

    final ShareView parent;

    MyShareTabClickListener(ShareView share) {
        parent = share;
    }

    @Override
    public void onClick(View v) {
        // Storing "0", which is also onResume's default, makes the next resume reopen this tab.
        LocalDataStore.put(parent.getMActivity(), "local_data",
                "share_view_flag", "0");
        parent.myShareLayout.setVisibility(View.VISIBLE);
        parent.friendShareLayout.setVisibility(View.GONE);
        parent.myShareTab.setBackgroundResource(R.drawable.imb_share_left_f);
        parent.friendShareTab.setBackgroundResource(R.drawable.imb_share_right);
        parent.myShareText.setTextColor(parent.getResources().getColor(R.color.white));
        parent.friendShareText.setTextColor(parent.getResources().getColor(R.color.green));
    }
}
