/*
 * Handles the reply to submitting the verification code on ForgotPassword: the loading dialog is
 * closed either way, a result of "0" opens PasswordReset with the entered phone number and code,
 * and anything else shows the server's message.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;

import com.android.http.NavigationCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class VerifyCodeCallback extends NavigationCallback {
	final ForgotPassword owner;
	
	VerifyCodeCallback(ForgotPassword activity){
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
		if ("0".equals(resultCode)) {
			// Values are read from the edit texts when the reply arrives and passed under the keys
			// phoneNum and verifycode.
			Bundle args = new Bundle();
			args.putString("phoneNum", owner.phoneEditText.getText().toString());
			args.putString("verifycode", owner.codeEditText.getText().toString());

			owner.getMActivity().showFragmentWithArguments(PasswordReset.class,PasswordReset.TAG, 1, true, args);
		} else {
			DialogUtils.showToast(owner.getMActivity(), data.get("message"));
		}
	}
}
