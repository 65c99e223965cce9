/*
 * Handles password recovery in two steps: it requests a verification code for a phone number, then
 * submits the code for checking. In onClick, verify checks the number is non-empty and passes
 * ListUtils.isMobileNumber, then posts it to "/tbox/getVerifyCodeForPassword". Confirm posts the
 * entered code to "/tbox/checkVerifyCode". Re-verify greys out its button, starts a countdown
 * through CountdownHandler and requests a new code for the number currently typed.
 * ForgotPasswordCheckCallback and VerifyCodeCallback handle the replies and both hold this
 * fragment.
 */
package com.telnelix.obd.ui;

import android.app.ProgressDialog;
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

public class ForgotPassword extends BaseFragment implements View.OnClickListener {
	/**
	 * The countdown handler's messages use this what value, and stopCountdown removes pending
	 * messages by it.
	 */
	private static final int MSG_COUNTDOWN = 1;

	public static final String CLASS_NAME = ForgotPassword.class
			.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_forgot_password,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {
		phoneEditText = (EditText) findViewById(R.id.et_phonenum);
		codeEditText = (EditText) findViewById(R.id.et_code);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		reVerifyButton = (Button) findViewById(R.id.btn_re_verify);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		reVerifyLayout = (LinearLayout) findViewById(R.id.ll_reverify);

		// Only verify and confirm are registered here; reVerifyButton reaches onClick only if a
		// listener is set on it elsewhere.
		verifyButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	EditText phoneEditText;
	EditText codeEditText;
	Button verifyButton;
	Button reVerifyButton;
	private Button confirmButton;
	LinearLayout reVerifyLayout;

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("忘记密码");
		initTitleLeft();
	}

	private ProgressDialog progressDialog;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_verify:
			// phoneNum is cleared first, so an empty or rejected number leaves it empty instead of
			// keeping an earlier one.
			phoneNum = "";
			String phoneNumNow = phoneEditText.getText().toString();
			if (TextUtils.isEmpty(phoneNumNow)) {
				DialogUtils.showToast(getMActivity(), "手机号不能为空");
				return;
			}
			// An invalid number only shows a toast; the else branch is what keeps the request from
			// being sent.
			if (!ListUtils.isMobileNumber(phoneNumNow)) {
				DialogUtils.showToast(getMActivity(), "请输入正确的手机号");
			} else {
				DialogUtils.showLoading(getMActivity());
				phoneNum = phoneEditText.getText().toString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("phoneNum", phoneNum);
				getMActivity().postRequestWithParams("/tbox/getVerifyCodeForPassword",
						sendCodeCallback, params);
			}
			break;
		case R.id.btn_confirm:
			// Only the code is sent in this request, not the phone number.
			if (TextUtils.isEmpty(codeEditText.getText().toString())) {
				DialogUtils.showToast(getMActivity(), "验证码不能为空");
				return;
			}
			DialogUtils.showLoading(getMActivity());
			Map<String, String> params = new HashMap<String, String>();
			params.put("verifycode", codeEditText.getText().toString());
			getMActivity().postRequestWithParams("/tbox/checkVerifyCode", checkCodeCallback,
					params);
			break;
		case R.id.btn_re_verify:
			DialogUtils.showLoading(getMActivity());
			// The button is greyed out, made unclickable and has its listener removed. Its text
			// becomes "再次获取验证码(59)" by replacing "n" with "59".
			reVerifyButton
					.setBackgroundResource(R.drawable.btn_gray_bg);
			reVerifyButton.setClickable(false);
			reVerifyButton.setOnClickListener(null);
			reVerifyButton.setText(countdownText.replace("n", "59"));
			// The countdown starts before the request is posted, so it runs whatever the request's
			// outcome.
			startCountdown();

			Map<String, String> reVerifyParams = new HashMap<String, String>();
			reVerifyParams
					.put("phoneNum", phoneEditText.getText().toString());
			// The new request uses the phone field's current text, not the saved phoneNum.
			getMActivity().postRequestWithParams("/tbox/getVerifyCodeForPassword", sendCodeCallback,
					reVerifyParams);
			break;
		}
	}

	private NavigationCallback sendCodeCallback = new ForgotPasswordCheckCallback(this);

	private NavigationCallback checkCodeCallback = new VerifyCodeCallback(this);

	private String phoneNum;

	/**
	 * The "n" stands for the seconds left and is replaced wherever the button text is set.
	 */
	String countdownText = "再次获取验证码(n)";
	/**
	 * The handler is created with the fragment and holds a reference to it.
	 */
	final Handler countdownHandler = new CountdownHandler(this);

	/**
	 * 开启倒计时，一秒后发出首个倒计时消息
	 */
	final void startCountdown() {
		// The first message carries arg1 59 and arrives 1000 ms later, after the button has
		// already shown 59.
		Message msgCountdown = Message.obtain();
		msgCountdown.what = MSG_COUNTDOWN;
		msgCountdown.arg1 = 59;
		countdownHandler.sendMessageDelayed(msgCountdown, 1000);
	}

	/**
	 * 终止倒计时任务，初始化界面绑定栏内容
	 */
	private void stopCountdown() {
		// Removing the pending MSG_COUNTDOWN messages stops the countdown. The text is reset to
		// show 59 and the normal background restored, but the listener stays null.
		countdownHandler.removeMessages(MSG_COUNTDOWN);
		reVerifyButton.setText(countdownText.replace("n",
				59 + ""));
		reVerifyButton
				.setBackgroundResource(R.drawable.btn_navigation_selecter);
		reVerifyButton.setOnClickListener(null);
	}

}
