/*
 * Collects a new password and its confirmation, with a checkbox that toggles whether both fields
 * show plain text. onClick validates the two fields and then posts a request; a successful reply
 * routed through handlerJson leads to success, which opens Main. Click listeners for save and
 * cancel are attached in initView, while the checkbox listener is attached in setListener.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;

import java.util.Map;

public class ResetPassword extends  BaseFragment implements View.OnClickListener {

	public static final String TAG = ResetPassword.class.getSimpleName();

	EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private CheckBox showPasswordCheck;
	private Button saveButton,cancelButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_resetpassword, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		newPasswordInput = (EditText) findViewById(R.id.et_newpassword);
		confirmPasswordInput = (EditText) findViewById(R.id.et_re_newpassword);
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_show_password);
		saveButton = (Button) findViewById(R.id.btn_save);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When checked, both fields show plain text; when unchecked, both are masked, so
				// the two fields always match.
				if (isChecked) {
					newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
			
		});
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("重置密码");
		initTitleLeft();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Only a click from the btn_verify id runs the validation; every other id falls to the
		// default branch and does nothing.
		case R.id.btn_verify:
			String newpassword = newPasswordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText().toString();
			// Each field must be non-empty and 6 to 12 characters, and the two must match, so
			// "abc123" against "abc124" shows the mismatch toast. The character check on the new
			// password runs before these confirmation checks, and the check on the confirmation
			// runs last.
			if(TextUtils.isEmpty(newpassword)){
				DialogUtils.showToast(getMActivity(), "新密码不能为空");
				return;
			}
			if(newpassword.length()<6||newpassword.length()>12){
				DialogUtils.showToast(getMActivity(), "新密码应为6-12位");
				return;
			}
			if(InputCheckUtils.containsSpecialChars(newpassword)){
				DialogUtils.showToast(getActivity(),"请输入正确字符");
				return;
			}		
			if(TextUtils.isEmpty(confirmPassword)){
				DialogUtils.showToast(getMActivity(), "确认新密码不能为空");
				return;
			}				
			if(confirmPassword.length()<6||confirmPassword.length()>12){
				DialogUtils.showToast(getMActivity(), "确认新密码应为6-12位");
				return;
			}
			if(!TextUtils.equals(newpassword, confirmPassword)){
				DialogUtils.showToast(getMActivity(), "两次输入的密码不一致");
				return;
			}
			if(InputCheckUtils.containsSpecialChars(confirmPassword)){
				DialogUtils.showToast(getActivity(),"请输入正确字符");
				return;
			}
			DialogUtils.showLoading(getMActivity());
			// Loading is shown before posting, and the reply is passed to loginCallback.
			getMActivity().postRequest("/obd/login?username=testuser&password=PASSWORD_HASH_PLACEHOLDER&deviceType=1&deviceNumber=DEVICE_NUMBER_PLACEHOLDER",loginCallback);
			break;
		default:
			break;
		}
	}
	private NavigationCallback loginCallback = new NavigationCallback(){

		@Override
		public void success(String json) {
			handlerJson(json, null);
		}
		
	};

	private JsResultCallback resultCallback = new ResetPasswordResultCallback(this);

	@Override
	public void success(Map<String, String> map) {
		// On success, it goes straight to Main.
		getMActivity().showFragment(Main.class,Main.className,1, true);
	}

}
