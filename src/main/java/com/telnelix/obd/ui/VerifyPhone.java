/*
 * Runs phone-number registration: the user enters a number, requests a code, types the code and a
 * password, accepts the protocol and confirms. onClick checks the input and posts to the
 * verify-code endpoints, with the replies going to callbacks held in fields. A resend starts a
 * countdown driven by countdownHandler, starting at 59 seconds. success saves the returned login
 * data and preferences, marks the app as logged in and opens the success screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.ElseH5Bean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机号验证
 *
 */
public class VerifyPhone extends BaseFragment implements View.OnClickListener {

	public static final String TAG = VerifyPhone.class.getSimpleName();

	EditText phoneEdit;
	EditText codeEdit;
	Button verifyButton;
	Button reverifyButton;
	private Button confirmButton;

	LinearLayout reverifyLayout;
	LinearLayout phoneLayout;

	private CheckBox protocolCheckBox;
	private TextView protocolLink;

	private String phoneNumber;
	String phoneInput;
	EditText passwordEdit;
	TextView phoneTip;
	TextView phoneText;

	/**
	 * Every lowercase "n" is replaced by the seconds left, so 59 gives 再次获取验证码(59).
	 */
	String reverifyText = "再次获取验证码(n)";

	/**
	 * Starts true; the confirm button refuses to send while this is false.
	 */
	boolean protocolAccepted = true;

	/**
	 * Set before the protocol page opens, so onActivityCreated can tell that the fragment is
	 * coming back from it.
	 */
	private boolean returningFromProtocol = false;

    private static final int REQUEST_CODE = 1;

	private List<ElseH5Bean> h5Beans = new ArrayList<ElseH5Bean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_verifyphone, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {

		phoneEdit = (EditText) findViewById(R.id.et_phonenum);
		codeEdit = (EditText) findViewById(R.id.et_code);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		protocolLink = (TextView) findViewById(R.id.tv_user_protocol);
		protocolCheckBox = (CheckBox) findViewById(R.id.ck_protocol);

		phoneTip = (TextView) findViewById(R.id.tv_phonenum_tip);
		phoneText = (TextView) findViewById(R.id.tv_phone);

		verifyButton = (Button) findViewById(R.id.btn_verify);
		reverifyButton = (Button) findViewById(R.id.btn_re_verify);
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		reverifyLayout = (LinearLayout) findViewById(R.id.ll_reverify);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);

		verifyButton.setOnClickListener(this);
		protocolLink.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
		protocolCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("账户注册");
		initTitleLeft();

		// 从协议界面返回
		if (returningFromProtocol) {
			returningFromProtocol = false;
			if (TextUtils.isEmpty(phoneNumber)) {
				return;
			}
			verifyButton.setVisibility(View.GONE);
			codeEdit.setText("");
			reverifyLayout.setVisibility(View.VISIBLE);
			phoneTip.setVisibility(View.VISIBLE);
			phoneText.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verify:

			// Cleared first, so that failed validation leaves no number behind for the
			// protocol-return path.
			phoneNumber = "";
			phoneInput = phoneEdit.getText().toString();

			if (TextUtils.isEmpty(phoneInput)) {
				DialogUtils.showToast(getMActivity(), "手机号不能为空");
			} else if (!ListUtils.isMobileNumber(phoneInput)) {
				DialogUtils.showToast(getMActivity(), "请输入正确的手机号");
			} else {

                DialogUtils.showLoading(getMActivity());

				// phoneNumber is only set once the number has passed both checks.
				phoneNumber = phoneEdit.getText().toString();

				Map<String, String> params = new HashMap<String, String>();

				params.put("phoneNum", phoneNumber);

				getMActivity().postRequestWithParams(
						"/tbox/getVerifyCode",
						sendCodeCallback, params);
			}

			break;
		case R.id.btn_re_verify:

            DialogUtils.showLoading(getMActivity());

			// The button is disabled and shows 59 before the countdown starts; the first tick is
			// posted one second later.
			reverifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
			reverifyButton.setClickable(false);
			reverifyButton.setOnClickListener(null);
			reverifyButton.setText(reverifyText.replace("n", 59 + ""));
			startCountdown();

			Map<String, String> params = new HashMap<String, String>();

			params.put("phoneNum", phoneEdit.getText().toString());

			getMActivity().postRequestWithParams(
					"/tbox/getVerifyCode",
					sendCodeCallback, params);

			break;
		case R.id.tv_user_protocol:
			// Must be set before navigating, because onActivityCreated reads it when the fragment
			// comes back.
			returningFromProtocol = true;
			getMActivity().showFragment(Protocol.class, Protocol.TAG,
					1, true);
			break;
		case R.id.btn_confirm:
			String code = codeEdit.getText().toString();
			String password = passwordEdit.getText().toString();

			// The checks run in order, and the first one that fails shows its toast and breaks out
			// without sending a request.
			if (TextUtils.isEmpty(code)) {
				DialogUtils.showToast(getMActivity(), "验证码不能为空");
				break;
			}
			
			if (TextUtils.isEmpty(password)) {
				DialogUtils.showToast(getMActivity(), "密码不能为空");
				break;
			
			}

			// 密码长度需为6-12位
			if (password.trim().length() < 6 || password.trim().length() > 12) {
				DialogUtils.showToast(getMActivity(), "密码应为6-12位字母和数字");
				break;
			}

			if (!protocolAccepted) {
				DialogUtils.showToast(getMActivity(), "请同意用户协议");
				break;
			}

			DialogUtils.showLoading(getMActivity());

			final Map<String, String> params2 = new HashMap<String, String>();

			// Only the code is sent; the password is kept in the field for success.
			params2.put("verifycode", codeEdit.getText().toString());

			getMActivity().postRequestWithParams(
					"/tbox/checkVerifyCode",
					verifyCodeCallback, params2);

			break;
		}
	}

	/**
	 * 开始计时
	 */
	final void startCountdown() {
		Message countdownMsg = Message.obtain();
		// what 1 is the id that resetCountdown removes, and arg1 carries the seconds left,
		// starting at 59.
		countdownMsg.what = 1;
		countdownMsg.arg1 = 59;
		countdownHandler.sendMessageDelayed(countdownMsg, 1000);

	}

	final Handler countdownHandler = new VerifyPhoneCountdownHandler(this);

	private NavigationCallback sendCodeCallback = new VerifyPhoneSendCodeCallback(this);

	/**
	 * 停止计时
	 */
	private void resetCountdown() {
		// Drops any pending tick, so the countdown stops before the text is reset to 59.
		countdownHandler.removeMessages(1);

		reverifyButton.setText(reverifyText.replace("n", 59 + ""));
		reverifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
		reverifyButton.setOnClickListener(null);

	}


	private NavigationCallback verifyCodeCallback = new VerifyPhoneRegisterCallback(this);

	@Override
	public void success(Map<String, String> result) {

		// A null parse result means the account was not created, and the else branch shows a
		// failure toast.
		LoginBean login = JsonUtils.parseObject(LoginBean.class,
				result.get("data"));

		if (login != null) {
			LocalDataStore.put(getMActivity(), "local_data",
					"mineStatus", login.getMineStatus());
			
			LocalDataStore.put(getMActivity(), "local_data",
					"shareStatus", login.getShareStatus());

			LocalDataStore.put(getMActivity(), "local_data",
					"messageNum", login.getMessageNum());
			
			LocalDataStore.put(getMActivity(), "local_data",
					"friendShareNum", login.getFriendShareNum());

			getMActivity().saveLoginBean(login);
			
			String trackRecordSwitch = login.getTrackRecordSwitch();
			
			// Any value other than "0", including null, turns driving-track recording on.
			if (trackRecordSwitch != null
					&& "0".equals(trackRecordSwitch)) {
				
				LocalDataStore.put(getMActivity(),
						"local_data", "driving_track",
						Boolean.valueOf(false));
			} else {

				LocalDataStore.put(getMActivity(),
						"local_data", "driving_track",
						Boolean.valueOf(true));
			}
			// The password is stored exactly as typed, without trimming.
			LocalDataStore.put(getMActivity(), "local_data",
					"no_md5_password", passwordEdit.getText()
							.toString());

			
			((MApplication) getMActivity()
					.getApplicationContext()).setLoggedIn(true);


			// The logged-in flag is set before the success screen is shown, and handlePushType
			// runs after it.
			getMActivity().showFragment(RegisterSuccess.class,	RegisterSuccess.TAG,
					1, true);

			getMActivity().handlePushType();

		} else {
			DialogUtils.showToast(getMActivity(), "创建账户失败");
		}
	}

	NavigationCallback registerCallback = new VerifyPhoneJsonCallback(this);

}
