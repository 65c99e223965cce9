package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Hands the reply to a location share to ShareAdd's handlerJson; success goes to ShareAdd.success().
 */
class ShareLocationListener extends NavigationCallback {
	final ShareAdd owner;

	ShareLocationListener(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String json) {
		DialogUtils.dismissLoading(owner.getMActivity());
		owner.handlerJson(json, null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.error(content, new Exception(error));
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
