/*
 * Switches ShareView to the friend-share tab. It shows that tab's layout, swaps the tab
 * backgrounds and text colours, and reloads the friend-share list from the server.
 */
package com.telnelix.obd.ui.view;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

class FriendShareTabClickListener implements View.OnClickListener {

    final ShareView parent;

    FriendShareTabClickListener(ShareView share) {
        parent = share;
    }

    @Override
    public void onClick(View v) {
        // Storing "1" makes the next onResume reopen this tab and fetch the list again.
        LocalDataStore.put(parent.getMActivity(), "local_data",
                "share_view_flag", "1");
        parent.friendShareLayout.setVisibility(View.VISIBLE);
        parent.myShareLayout.setVisibility(View.GONE);
        parent.myShareTab.setBackgroundResource(R.drawable.imb_share_left);
        parent.friendShareTab.setBackgroundResource(R.drawable.imb_share_right_f);
        parent.friendShareText.setTextColor(parent.getResources().getColor(R.color.white));
        parent.myShareText.setTextColor(parent.getResources().getColor(R.color.green));
        // The loading dialog is shown before the request, whose reply goes to friendShareCallback.
        DialogUtils.showLoading(parent.getMActivity());
        parent.getMActivity().postRequest("/tbox/friendShare", parent.friendShareCallback);
    }
}
