/*
 * Network callback for FrameNumModify: closes the loading dialog either way, then passes a reply
 * to owner.handlerJson with no result callback, or logs the failure and shows a network-error
 * toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class FrameNumModifyCallback extends NavigationCallback {
	final FrameNumModify owner;
	
	FrameNumModifyCallback(FrameNumModify f){
		this.owner = f;
	}
	
	@Override
	public void onSuccess(String json) {
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(json);
		owner.handlerJson(json, null);
	}
	
	@Override
	public void onFailure(Throwable error, String message) {
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(message, new Exception(error));
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
