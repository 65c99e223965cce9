/*
 * Opens a tapped friend share in ShareOfFriendsLocation, marking the share read on the way.
 */
package com.telnelix.obd.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.ui.ShareOfFriendsLocation;

class FriendShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareView parent;

    FriendShareItemClickListener(ShareView share) {
        parent = share;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bean is taken from the row view's tag under R.id.share_rd_btn, not from the adapter
        // position.
        ShareOfFriendBean sof = (ShareOfFriendBean) view
                .getTag(R.id.share_rd_btn);
        // 列表头部没有绑定数据
        if (sof == null) {
            return;
        }
        // Only a still-unread item ("0") sends the read request and decrements the badge, so
        // repeated taps count once; the local flag is then set to "1".
        if ("0".equals(sof.getReaded())) {
            this.parent.getMActivity().postRequest(
                    "/tbox/readFriendShare?id=" + sof.getId(), null);
            this.parent.decrementMessageCount();
        }
        sof.setReaded("1");

        // The bean itself is passed as a Serializable under the page's TAG key.
        Bundle extras = new Bundle();
        extras.putSerializable(ShareOfFriendsLocation.TAG, sof);
        this.parent.getMActivity().showFragmentWithArguments(ShareOfFriendsLocation.class,
                ShareOfFriendsLocation.TAG, 1, true,
                extras);
    }
}
