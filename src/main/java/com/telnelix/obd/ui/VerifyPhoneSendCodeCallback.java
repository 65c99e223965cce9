package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**
 * Handles the reply to the register code request; success swaps the verify button for the resend
 * row, shows the number the code went to and starts the countdown.
 */
class VerifyPhoneSendCodeCallback extends NavigationCallback {
	final VerifyPhone owner;

	VerifyPhoneSendCodeCallback(VerifyPhone owner){
		this.owner = owner;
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
		if ("0".equals(data.get("result"))) {
			owner.verifyButton.setVisibility(View.GONE);
			owner.reverifyLayout.setVisibility(View.VISIBLE);
			owner.phoneText.setText(owner.phoneInput);
			owner.phoneTip.setVisibility(View.VISIBLE);
			owner.phoneText.setVisibility(View.VISIBLE);
			owner.phoneLayout.setVisibility(View.VISIBLE);
			owner.startCountdown();
		} else {
			DialogUtils.showToast(owner.getMActivity(), data.get("message"));
		}
	}
}
