/*
 * Login screen fragment. initData fills the username and the first eight characters of the stored
 * password hash from the "local_data" preferences. A login click checks the input and posts a
 * login request. Its password is either the stored hash or a fresh MD5 of what was typed. success
 * parses the reply into a LoginBean, writes its fields to the same preferences, marks the
 * application logged in and moves to Main. The forgot-password and register links open their
 * screens and turn off auto login.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.ElseH5Bean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.common.storage.prefs.LocalDataStore;
import com.android.http.NavigationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Login extends BaseFragment implements View.OnClickListener {
	private EditText usernameInput, passwordInput;
	private Button loginButton, registerButton;
	private TextView forgetPassLink, versionText;
	public static final String className = Login.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("onCreateView");
		rootView = inflater.inflate(R.layout.fragment_login, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		usernameInput = (EditText) findViewById(R.id.edt_user);
		passwordInput = (EditText) findViewById(R.id.edt_pass);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_2Register);
		forgetPassLink = (TextView) findViewById(R.id.txv_forget_pass);
		versionText = (TextView) findViewById(R.id.tv_version);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPassLink.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The stored "password" value is the MD5 that success saved, not the plain text, so only a
		// prefix of it is shown in the field.
		String username = LocalDataStore.getString(getMActivity(), "local_data",
				"username");
		String password = LocalDataStore.getString(getMActivity(), "local_data",
				"password");
		if (!TextUtils.isEmpty(username)) {
			usernameInput.setText(username);
		}
		usernameInput.setSelection(username.length());
		if (!TextUtils.isEmpty(password)) {
			// The field shows just the first 8 characters of the stored hash; passwordMatches
			// later sees this prefix and sends the full stored hash instead of hashing the text
			// again.
			passwordInput.setText(password.substring(0, 8));
		}
		versionText.setText("版本:" + AppUtils.getVersionName(getMActivity()));
	}

	@Override
	public void setListener() {
		// 监听登录按钮
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("登录");
	}

	/** 请求成功 */
	@Override
	public void success(Map<String, String> params) {
		// The bean comes from the "data" entry of the reply; a null bean takes the failure-toast
		// branch and stores nothing.
		LoginBean bean = JsonUtils.parseObject(LoginBean.class, params.get("data"));
		if (bean != null) {
			LocalDataStore.putValue(getMActivity(), "local_data", "mineStatus",
					bean.getMineStatus());
			LocalDataStore.putValue(getMActivity(), "local_data", "shareStatus",
					bean.getShareStatus());
			LocalDataStore.putValue(getMActivity(), "local_data", "messageNum",
					bean.getMessageNum());
			LocalDataStore.putValue(getMActivity(), "local_data", "friendShareNum",
					bean.getFriendShareNum());
			getMActivity().saveLoginBean(bean);
			LocalDataStore.putValue(getMActivity(), "local_data", "username",
					usernameInput.getText().toString().trim());
			LocalDataStore.putValue(getMActivity(), "local_data", "tbox_userId", bean
					.getId().toString());

			String trackRecordSwitch = bean.getTrackRecordSwitch();
			// Only the exact string "0" turns driving track off; null, "1" or any other value
			// turns it on.
			if (trackRecordSwitch != null && "0".equals(trackRecordSwitch)) {
				LocalDataStore.putValue(getMActivity(), "local_data", "driving_track",
						false);
			} else {
				LocalDataStore.putValue(getMActivity(), "local_data", "driving_track",
						true);
			}
			String password = passwordInput.getText().toString();
			LocalDataStore.putValue(getMActivity(), "local_data", "no_md5_password",
					password);
			String localPassword = LocalDataStore.getString(getMActivity(),
					"local_data", "password");
			// Same choice as at login: if the typed text is a prefix of the stored hash, the
			// stored hash is kept, otherwise the MD5 of the typed text replaces it, so the next
			// prefill shows the new hash's prefix.
			boolean countRight = passwordMatches(password, localPassword);
			LocalDataStore.putValue(getMActivity(), "local_data", "password",
					!countRight ? ListUtils.md5(password) : localPassword);
			LocalDataStore.putValue(getMActivity(), "local_data",
					"register_terminal_type", bean.getTerminalType());
			dismissProgress();
			((MApplication) getMActivity().getApplicationContext())
					.setLoggedIn(true);
			// Leaves the login screen through the activity's back handling first, then opens Main
			// and hands over to handlePushType.
			getMActivity().onBackPressed();
			getMActivity().showFragment(Main.class, Main.className, 1, true);
			getMActivity().handlePushType();
		} else {
			DialogUtils.showToast(getMActivity(), "登录失败");
		}
	}

	private void dismissProgress() {
		getMActivity().requestHttpUrl();
	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txv_forget_pass:
			// 忘记密码
			getMActivity().showFragment(ForgotPassword.class,
					ForgotPassword.CLASS_NAME, 1, true);
			// Leaving for password recovery turns auto login off in the preferences.
			LocalDataStore.putValue(getMActivity(), "local_data", "auto_login", false);
			break;
		// Checks run in order (empty name, empty password, fewer than 6 characters) and each
		// failure shows a toast and exits before the loading dialog appears.
		case R.id.btn_login:
			// 登录拦截
			if (TextUtils.isEmpty(usernameInput.getText())) {
				DialogUtils.showToast(getMActivity(), "用户名不能为空");
				break;
			}
			if (TextUtils.isEmpty(passwordInput.getText())) {
				DialogUtils.showToast(getMActivity(), "密码不能为空");
				break;
			}
			if (passwordInput.getText().length() < 6) {
				DialogUtils.showToast(getMActivity(), "密码不能少于6位");
				break;
			}
			DialogUtils.showLoading(getMActivity());
			String password = passwordInput.getText().toString();
			String localPassword = LocalDataStore.getString(getMActivity(),
					"local_data", "password");
			// Example: stored hash "e10adc39…" prefilled as "e10adc39"; unchanged input matches,
			// so the stored hash is sent; typing "abc123" does not match, so md5("abc123") is
			// sent.
			boolean countRight = passwordMatches(password, localPassword);
			// The user name is URL-encoded into the query and the token is the MD5 of the device
			// id; the password goes in the posted parameters, not the URL.
			String url = "/obd/login?name="
					+ ListUtils.encode(usernameInput.getText().toString().trim())
					+ "&token="
					+ ListUtils.md5(AppUtils.getDeviceId(getMActivity()));
			// requestCallback receives the outcome of this request.
			getMActivity().postRequestWithParams(url, requestCallback, Collections.singletonMap("password",
					(!countRight ? ListUtils.md5(password) : localPassword).trim()));
			break;
		case R.id.btn_2Register:
			// 注册
			getMActivity().showFragment(VerifyPhone.class, VerifyPhone.TAG, 1,
					true);
			// Going to registration also turns auto login off.
			LocalDataStore.putValue(getMActivity(), "local_data", "auto_login", false);
			break;

		default:
			break;
		}
	}

	/**
	 * 判断要登录的密码与保存的一致性
	 */
	private boolean passwordMatches(String password, String localPassword) {
		// Prefix test rather than equality, because the field holds only the leading characters of
		// the stored hash; an empty password would match anything, but the click handler rejects
		// it before this call.
		return localPassword.startsWith(password);
	}

	/**
	 * Built once per fragment with this fragment passed to it and reused for every login post.
	 */
	private NavigationCallback requestCallback = new LoginCallback(this);
	/**
	 * 专属ELSEH5List链接
	 */
	private List<ElseH5Bean> h5Beans = new ArrayList<ElseH5Bean>();

}
