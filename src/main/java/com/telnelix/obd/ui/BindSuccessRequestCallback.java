package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Hands a response of the bind-success screen to the owner's handlerJson.
 */
class BindSuccessRequestCallback extends NavigationCallback {
	final BindSuccessDialog owner;

	BindSuccessRequestCallback(BindSuccessDialog owner) {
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
