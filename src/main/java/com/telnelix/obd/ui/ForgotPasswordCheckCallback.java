/*
 * Handles the reply to the verification-code request on ForgotPassword. The loading dialog is
 * closed on every outcome. A result of "0" swaps the verify button for the resend layout and
 * starts the countdown. Any other result shows the server's message.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class ForgotPasswordCheckCallback extends NavigationCallback {
	final ForgotPassword owner;
	
	ForgotPasswordCheckCallback(ForgotPassword activity){
		this.owner = activity;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		DialogUtils.dismissLoading(owner.getMActivity());
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
	
	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissLoading(owner.getMActivity());

		Map<String, String> data = JsonUtils.parseMap(result);
		String resultCode = data.get("result");
		// Comparing through "0".equals keeps a missing result key from throwing here.
		if ("0".equals(resultCode)) {
			owner.verifyButton.setVisibility(View.GONE);
			owner.reVerifyLayout.setVisibility(View.VISIBLE);
			owner.startCountdown();
		} else {
			DialogUtils.showToast(owner.getMActivity(), data.get("message"));
		}
	}
}
