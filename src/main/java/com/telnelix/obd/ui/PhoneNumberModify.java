/*
 * Lets the user request a verification code for a new phone number and then submit that code with
 * the number to change the phone number. The verify-code button checks the typed number, shows a
 * loading dialog and posts it to /tbox/getVerifyCode with verifyCodeCallback. The confirm button
 * posts the code and the number to /tbox/updatePhoneByPhone with updatePhoneCallback. Countdown
 * ticks are Message objects sent through countdownHandler. initView must bind the views before
 * setListener or onClick can use them.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneNumberModify extends BaseFragment implements
		View.OnClickListener {
	public static final String TAG = PhoneNumberModify.class.getSimpleName();

	/**
	 * Message code for countdown ticks; cancelCountdown removes pending ticks by this code, so
	 * startCountdown and cancelCountdown must share it.
	 */
	private static final int COUNTDOWN_WHAT = 1;

	EditText phoneInput;

	private EditText codeInput;

	Button verifyCodeButton;

	Button reVerifyButton;

	private Button confirmButton;

	LinearLayout reVerifyLayout;

	/**
	 * The letter n is replaced by the seconds left, so replace("n", "59") gives 再次获取验证码(59).
	 */
	String countdownTextTemplate = "再次获取验证码(n)";

	final Handler countdownHandler = new PhoneNumberModifyHandler(this);

	/**
	 * Holds the number for which a code was last requested, set only after the input passes both
	 * checks.
	 */
	private String phoneNumber;

	/**
	 * Each callback is built once per fragment and passed with every matching request.
	 */
	private NavigationCallback verifyCodeCallback = new PhoneNumberModifyCallback(
			this);

	private NavigationCallback updatePhoneCallback = new PhoneNumberModifyLoginCallback(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");

		rootView = inflater.inflate(R.layout.fragment_phonenumber_modify,
				container, false);

		return rootView;
	}

	@Override
	public void initView() {
		phoneInput = (EditText) findViewById(R.id.et_phonenumber_modify);
		codeInput = (EditText) findViewById(R.id.et_code);
		verifyCodeButton = (Button) findViewById(R.id.btn_verify_code);
		reVerifyButton = (Button) findViewById(R.id.btn_re_verify);
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		reVerifyLayout = (LinearLayout) findViewById(R.id.ll_reverify);
	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {
		verifyCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.log("onActivityCreated()");

		initTitle("更换手机号");
		initTitleLeft();
	}

	/**
	 * 更换手机号
	 */
	private void confirm() {
		// Only the code is checked here; the number sent is read from the input at confirm time,
		// not from phoneNumber.
		if (TextUtils.isEmpty(codeInput.getText().toString())) {
			DialogUtils.showToast(getMActivity(), "验证码不能为空");
			return;
		}

		DialogUtils.showLoading(getMActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("verifycode", codeInput.getText().toString());
		params.put("phoneNum", phoneInput.getText().toString());

		getMActivity().postRequestWithParams("/tbox/updatePhoneByPhone", updatePhoneCallback,
				params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verify_code:
			// Cleared first, so an empty or invalid number leaves no value from an earlier
			// request.
			phoneNumber = "";
			String phoneStr = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phoneStr)) {
				DialogUtils.showToast(getMActivity(), "手机号不能为空");
				return;
			}
			// The empty check runs first so the user gets a distinct message before the format
			// check in ListUtils.isMobileNumber.
			if (!ListUtils.isMobileNumber(phoneStr)) {
				DialogUtils.showToast(getMActivity(), "请输入正确的手机号");
				return;
			}
			DialogUtils.showLoading(getMActivity());
			this.phoneNumber = phoneInput.getText().toString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("phoneNum", this.phoneNumber);
			getMActivity().postRequestWithParams("/tbox/getVerifyCode", verifyCodeCallback,
					params);
			break;
		case R.id.btn_re_verify:
			phoneStr = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phoneStr)) {
				DialogUtils.showToast(getMActivity(), "手机号不能为空");
				return;
			}
			if (!ListUtils.isMobileNumber(phoneStr)) {
				DialogUtils.showToast(getMActivity(), "请输入正确的手机号");
				return;
			}
			DialogUtils.showLoading(getMActivity());
			// The button is greyed, made unclickable and loses its listener before the request, so
			// further taps cannot send more requests. Its label starts at 59 to match the first
			// countdown message.
			reVerifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
			reVerifyButton.setClickable(false);
			reVerifyButton.setOnClickListener(null);
			reVerifyButton.setText(countdownTextTemplate.replace("n", ""
					+ 59));
			startCountdown();
			params = new HashMap<String, String>();
			params.put("phoneNum", phoneInput.getText().toString());
			getMActivity().postRequestWithParams("/tbox/getVerifyCode", verifyCodeCallback,
					params);
			break;
		case R.id.btn_confirm:
			confirm();
			break;
		}
	}

	/**
	 * Posts one tick with arg1 set to 59, delivered after 1000 ms; any further counting is left to
	 * countdownHandler.
	 */
	final void startCountdown() {
		Message msg = Message.obtain();
		msg.what = COUNTDOWN_WHAT;
		msg.arg1 = 59;
		countdownHandler.sendMessageDelayed(msg, 1000);
	}

	private void cancelCountdown() {
		// Removing the pending ticks stops the countdown; the label goes back to the 59 text and
		// the button stays grey with no listener.
		countdownHandler.removeMessages(COUNTDOWN_WHAT);
		reVerifyButton.setText(countdownTextTemplate.replace("n", ""
				+ 59));
		reVerifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
		reVerifyButton.setOnClickListener(null);
	}

}
