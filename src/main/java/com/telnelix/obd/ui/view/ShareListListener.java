/*
 * Merges a parsed page of friend shares into ShareView's list. The "data" entry is parsed into a
 * LinkedList of ShareOfFriendBean. A non-empty page is appended, the whole list is deduplicated
 * through ListUtils.distinct and refilled, and the adapter is notified. An empty page shows the
 * blank-data message, and an error shows the error's "message" entry.
 */
package com.telnelix.obd.ui.view;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class ShareListListener implements JsResultCallback {
    final ShareView shareView;

    ShareListListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        LinkedList<ShareOfFriendBean> list = JsonUtils.parseList(result.get("data"), LinkedList.class, ShareOfFriendBean.class);
        if (!ListUtils.isEmpty(list)) {
            shareView.shareList.addAll(list);
            List<ShareOfFriendBean> cache = ListUtils.distinct(shareView.shareList);
            // The shared list is cleared and refilled from cache rather than reassigned, so any
            // holder of shareView.shareList sees the merged, deduplicated entries.
            shareView.shareList.clear();
            shareView.shareList.addAll(cache);
            shareView.adapter.notifyDataSetChanged();
        } else {
            DialogUtils.showToast(shareView.getMActivity(), shareView.getMActivity().getString(R.string.blank_data));
        }
    }

    @Override
    public void onError(Map<String, String> error) {
        DialogUtils.showToast(shareView.getMActivity(), error.get("message"));
    }
}
