/*
 * Change-password screen that checks the current password, the new password and its confirmation
 * locally, showing a toast and stopping at the first rule broken. Only when every check passes
 * does it show a loading dialog and post the transformed old and new passwords to /tbox/updateUser
 * through updateListener. success stores the new password in LocalDataStore and returns to
 * MoreMyInfo.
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
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Change-password screen. Input is validated locally, then the old and new passwords are sent,
 * each passed through ListUtils.md5.
 */
public class PasswordModify extends BaseFragment implements View.OnClickListener {

	public static final String TAG = PasswordModify.class.getSimpleName();
	
	EditText newPasswordInput;

	EditText oldPasswordInput;

	EditText confirmPasswordInput;

	private CheckBox showPasswordCheck;

	private Button saveButton;
	
	
	/**
	 * Both callbacks hold this fragment so that responses can reach success and its views.
	 */
	private NavigationCallback updateListener = new PasswordModifyCallback(this);
	private JsResultCallback updateCallback = new PasswordModifyListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_password_modify,
				container, false);
		return rootView;
	}
	

	@Override
	public void initView() {
		newPasswordInput=(EditText) findViewById(R.id.et_newpassword);
		oldPasswordInput=(EditText) findViewById(R.id.et_oldpassword);
		confirmPasswordInput=(EditText) findViewById(R.id.et_re_newpassword);
		showPasswordCheck=(CheckBox) findViewById(R.id.cb_show_password);
		saveButton=(Button) findViewById(R.id.btn_save);
		// The save button listener is attached here rather than in setListener, so it is live as
		// soon as the views are found.
		saveButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
		// The checkbox toggles password visibility through PasswordModifyCheckedListener.
		showPasswordCheck
				.setOnCheckedChangeListener(new PasswordModifyCheckedListener(this));
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("修改密码");
		initTitleLeft();
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_save:
			String oldPassword = oldPasswordInput.getText().toString();
			String newPassword = newPasswordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText()	.toString();

			// The current password only has to be non-empty and free of special characters; it has
			// no length rule.
			if (TextUtils.isEmpty(oldPassword)) {
				DialogUtils.showToast(getMActivity(), "当前密码不能为空");
				return;
			}

			if (InputCheckUtils.containsSpecialChars(oldPassword)) {
				DialogUtils.showToast(getActivity(), "请输入正确字符");
				return;
			}

			if (TextUtils.isEmpty(newPassword)) {
				DialogUtils.showToast(getMActivity(), "新密码不能为空");
				return;
			}
			// The length bound is inclusive at both ends: 5 characters are rejected, 6 and 12
			// pass, and 13 is rejected.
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

			// Equality is checked before the confirmation's special-character check, so a
			// mismatched confirmation reports the mismatch first. Once they are equal, that later
			// check repeats the earlier one on the new password.
			if (!TextUtils.equals(newPassword, confirmPassword)) {
				DialogUtils.showToast(getMActivity(), "两次输入的密码不一致");
				return;
			}
			if (InputCheckUtils.containsSpecialChars(confirmPassword)) {
				DialogUtils.showToast(getActivity(), "请输入正确字符");
				return;
			}

			// Shows the loading dialog only after validation, so a rejected input never leaves a
			// dialog open.
			DialogUtils.showLoading(getMActivity());
			Map<String, String> params = new HashMap<String, String>();
			params.put("oldPassword", ListUtils.md5(oldPassword));
			params.put("newPassword", ListUtils.md5(newPassword));
			getMActivity().postRequestWithParams("/tbox/updateUser", updateListener, params);
			break;
		}
	}
	
	/**
	 * The stored value is computed again from the current text of the new-password field, not from
	 * the value that was sent, so it matches only while the field is unchanged.
	 */
	@Override
	public void success(Map<String, String> data) {
		DialogUtils.showToast(getMActivity(), "修改成功");
		LocalDataStore.put(getMActivity(), "local_data", "password", ListUtils.md5(newPasswordInput.getText().toString()));
		getMActivity().showFragment(MoreMyInfo.class, MoreMyInfo.TAG,1, true);
	}

	
}
