/*
 * Sets a new password after phone verification, using the phone number and verification code
 * passed in the fragment arguments. The new password and its confirmation are checked locally,
 * with a toast and an early return at the first failure. The password is then passed through
 * ListUtils.md5 and posted to /tbox/updatePasswordByPhone together with the phone number and code.
 * success leaves this screen and opens Login.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordReset extends BaseFragment implements View.OnClickListener {
	
	public static final String TAG = PasswordReset.class.getSimpleName();
	
	EditText newPasswordInput;

	EditText confirmPasswordInput;

	private CheckBox showPasswordCheck;

	private Button saveButton;
	
	/**
	 * Both callbacks hold this fragment so the reset response can reach success.
	 */
	private NavigationCallback resetListener = new PasswordResetCallback(this);
	private JsResultCallback resetCallback = new PasswordResetListener(this);
	
	/**
	 * Both values are filled in initData from the arguments and sent unchanged with the request.
	 */
	private String phoneNum;
	private String verifyCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_password_reset, container, false);
		return rootView;
	}
	

	@Override
	public void initView() {
		newPasswordInput=(EditText) findViewById(R.id.et_newpassword);
		confirmPasswordInput=(EditText) findViewById(R.id.et_re_newpassword);
		showPasswordCheck=(CheckBox) findViewById(R.id.cb_show_password);
		saveButton=(Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The fragment must be created with arguments; a missing bundle makes the next line throw,
		// and a missing key leaves the field null.
		Bundle bundle=getArguments();
		phoneNum=bundle.getString("phoneNum");
		verifyCode=bundle.getString("verifycode");
	}

	@Override
	public void setListener() {
		// The checkbox toggles password visibility through PasswordResetCheckedListener.
		showPasswordCheck.setOnCheckedChangeListener(new PasswordResetCheckedListener(this));
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("重置密码");
		initTitleLeft();
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_save:
			String newPassword = newPasswordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText().toString();

			if (TextUtils.isEmpty(newPassword)) {
				DialogUtils.showToast(getMActivity(), "新密码不能为空");
				return;
			}
			// Inclusive bound: 6 to 12 characters pass, so 5 and 13 are both rejected.
			if (newPassword.length() < 6 || newPassword.length() > 12) {
				DialogUtils.showToast(getMActivity(), "新密码应为6-12位");
				return;
			}
			if (InputCheckUtils.containsSpecialChars(newPassword)) {
				DialogUtils.showToast(getActivity(), "请输入正确字符");
				return;
			}

			if (TextUtils.isEmpty(confirmPassword)) {
				DialogUtils.showToast(getMActivity(), "确认新密码不能为空");
				return;
			}

			if (confirmPassword.length() < 6 || confirmPassword.length() > 12) {
				DialogUtils.showToast(getMActivity(), "确认新密码应为6-12位");
				return;
			}

			// Here the special-character check comes before the equality check, so a confirmation
			// with special characters reports that before any mismatch.
			if (InputCheckUtils.containsSpecialChars(confirmPassword)) {
				DialogUtils.showToast(getActivity(), "请输入正确字符");
				return;
			}

			if (!TextUtils.equals(newPassword, confirmPassword)) {
				DialogUtils.showToast(getMActivity(), "两次输入的密码不一致");
				return;
			}

			// The loading dialog appears only after every check passes.
			DialogUtils.showLoading(getMActivity());
			Map<String, String> params = new HashMap<String, String>();
			// The verification code is sent under the key "verifycode", the same key it was read
			// from in initData.
			params.put("phoneNum", phoneNum);
			params.put("verifycode", verifyCode);
			params.put("password", ListUtils.md5(newPassword));
			getMActivity().postRequestWithParams("/tbox/updatePasswordByPhone", resetListener, params);
			break;
		}
	}
	
	@Override
	public void success(Map<String, String> data) {
		// On success Main is shown and then Login, where the user logs in with the new password.
		getMActivity().showFragment(Main.class, Main.className,1, true);
		// The login screen is shown last, after Main.
		getMActivity().showFragment(Login.class, Login.className, 1, true);
	}
	
	
}
