/*
 * Handles a friend-share list reply for ShareView. Either way it removes the list header and the
 * load-more footer and dismisses the loading dialog. Success passes the body to handlerJson with
 * ShareView's adapterCallback, and failure logs the error and shows a network-error toast.
 */
package com.telnelix.obd.ui.view;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ShareRefreshCallback extends NavigationCallback {
    final ShareView shareView;

    ShareRefreshCallback(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onSuccess(String body) {
        shareView.listView.removeHeaderView(shareView.headerView);
        // Removing the footer here lets ShareScrollListener attach it again, and so send the next
        // page request.
        shareView.listView.removeFooterView(shareView.footerView);
        DialogUtils.dismissLoading(shareView.getMActivity());
        Logger.info(body);
        shareView.handlerJson(body, shareView.adapterCallback);
    }

    @Override
    public void onFailure(Throwable t, String msg) {
        shareView.listView.removeHeaderView(shareView.headerView);
        shareView.listView.removeFooterView(shareView.footerView);
        DialogUtils.dismissLoading(shareView.getMActivity());
        Logger.error(msg, new Exception(t));
        DialogUtils.showToast(shareView.getMActivity(), "当前网络不给力");
    }
}
