/*
 * Network callback for Login: logs the reply, closes the loading dialog and passes the JSON to
 * owner.handlerJson with no result callback; a failure closes the dialog, logs the error and shows
 * a network-error toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class LoginCallback extends NavigationCallback {
	final Login owner;
	
	LoginCallback(Login login){
		this.owner = login;
	}
	
	@Override
	public void onSuccess(String json) {
		Logger.log("login:" + json);
		DialogUtils.dismissLoading(owner.getMActivity());
		owner.handlerJson(json, null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(content, new Exception(error));
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
