/*
 * Network callback for IllegalCommission: success closes the loading dialog and hands
 * owner.handlerJson a fixed {"result":"0"} body instead of the server reply; failure also logs the
 * error and shows a network-error toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class IllegalCommissionCallback extends NavigationCallback {

	final IllegalCommission owner;
	
	IllegalCommissionCallback(IllegalCommission illegalCommission){
		this.owner = illegalCommission;
	}
	
	@Override
	public void onSuccess(String json) {
		DialogUtils.dismissLoading(owner.getMActivity());
		owner.handlerJson("{\"result\":\"0\"}", null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(content, new Exception(error));
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
