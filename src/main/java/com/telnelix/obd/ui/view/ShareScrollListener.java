/*
 * Implements load-more for ShareView's list. onScroll sets isLoading while the last row is
 * visible. When scrolling then stops and the footer is not attached, it adds the footer and
 * requests shares using the last loaded item's createTime as the cursor.
 */
package com.telnelix.obd.ui.view;

import android.widget.AbsListView;

import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

class ShareScrollListener implements AbsListView.OnScrollListener {
    final ShareView shareView;

    ShareScrollListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // An attached footer means a request is still outstanding, so no second request is sent
        // until the footer is removed.
        if (i == SCROLL_STATE_IDLE && shareView.isLoading && shareView.footerView.getParent() == null) {
            shareView.listView.addFooterView(shareView.footerView);
            String startTime;
            startTime = ListUtils.currentTime();
            // With an empty list the current time is the cursor; otherwise it is the createTime of
            // the last item in the list.
            if (!ListUtils.isEmpty(shareView.shareList)) {
                startTime = ((ShareOfFriendBean) shareView.shareList.getLast()).getCreateTime();
            }
            Map<String, String> parms = new HashMap<>();
            parms.put("refresh", "0");
            parms.put("createTime", startTime);
            shareView.getMActivity().postRequestWithParams("/tbox/friendShare", shareView.refreshCallback, parms);
            // Clearing the flag stops the same idle event from firing again until onScroll sees
            // the end of the list once more.
            shareView.isLoading = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // First visible index plus visible count equals the total only when the last row is on
        // screen. For example, 10 + 5 == 15 sets isLoading, while 9 + 5 != 15 clears it.
        if (i + i1 == i2) {
            shareView.isLoading = true;
        } else {
            shareView.isLoading = false;
        }
    }
}
