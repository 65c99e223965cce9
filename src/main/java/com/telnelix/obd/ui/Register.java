/*
 * Performs the last step of registration: it reads a username and password and sends them with the
 * phone number, frame number, engine number and verification code passed in the fragment
 * arguments. On a successful reply, success turns the returned data into a LoginBean. It stores
 * that user's status counters and the track-recording flag under local_data, saves the bean, marks
 * the app as logged in and opens Main.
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
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.common.log.util.Logger;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;

import java.util.HashMap;
import java.util.Map;

public class Register extends BaseFragment implements android.view.View.OnClickListener {

	public static final String TAG = Register.class.getSimpleName();

	private EditText usernameInput,passwordInput;
	private Button registerButton;
	private TextView protocolLink;
	/**
	 * Filled by initData from the arguments bundle under the keys phoneNum, frameNum, engineNum
	 * and verifycode, so the fragment must be given those arguments before it is shown.
	 */
	private String phoneNumber,frameNumber,engineNumber,verifyCode;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_register, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		registerButton = (Button) findViewById(R.id.btn_register);
		protocolLink = (TextView) findViewById(R.id.tv_user_protocol);
	}

	@Override
	public void initData() {
		Bundle args = getArguments();
		phoneNumber = args.getString("phoneNum");
		frameNumber = args.getString("frameNum");
		engineNumber = args.getString("engineNum");
		verifyCode = args.getString("verifycode");
	}

	@Override
	public void setListener() {
		protocolLink.setOnClickListener(Register.this);
		registerButton.setOnClickListener(Register.this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("账户注册");
		initTitleLeft();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_register:
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			// The username must be non-empty, at least 4 characters long and free of the
			// characters InputCheckUtils rejects. The password must be 6 to 12 characters with the
			// same character check, so "abc" or a 13-character password stops here with a toast.
			if (TextUtils.isEmpty(username)) {
				DialogUtils.showToast(getMActivity(), "用记名不能为空");
				return;
			}
			if (username.length()<4) {
				DialogUtils.showToast(getMActivity(), "用户名不能少于4位");
				return;
			}
			if(InputCheckUtils.containsSpecialChars(username)){
				DialogUtils.showToast(getActivity(),"请输入正确字符");
				return;
			}
			if(TextUtils.isEmpty(password)){
				DialogUtils.showToast(getMActivity(), "密码不能为空");
				return;
			}
			if(password.length()<6||password.length()>12){
				DialogUtils.showToast(getMActivity(), "密码应为6-12位");
				return;
			}
			if(InputCheckUtils.containsSpecialChars(password)){
				DialogUtils.showToast(getActivity(),"请输入正确字符");
				return;
			}
			DialogUtils.showLoading(getMActivity());
			Map<String,String> paramsMap = new HashMap<String,String>();
			// The length check above uses the untrimmed text, so "ab  " passes as 4 characters but
			// is sent as "ab".
			paramsMap.put("name", username.trim());
			// Only the MD5 digest of the password is sent, not the typed text.
			paramsMap.put("password", ListUtils.md5(password));
			paramsMap.put("phoneNum", phoneNumber);
			paramsMap.put("frameNum", frameNumber);
			paramsMap.put("engineNum", engineNumber);
			paramsMap.put("verifycode", verifyCode);
			// The token is derived from this device's id.
			paramsMap.put("token", TokenUtils.createToken(AppUtils.getDeviceId(getMActivity())));
			getMActivity().postRequestWithParams("/obd/register",
					loginCallback, paramsMap);
			break;
		case R.id.tv_user_protocol:
			getMActivity().showFragment(Protocol.class, Protocol.TAG,1, true);
			break;
		default:
			break;
		}

	}
	private NavigationCallback loginCallback = new NavigationCallback(){

		@Override
		public void success(String json) {
			// Hands the raw reply to handlerJson with no extra callback.
			handlerJson(json, null);
		}
		
	};

	private JsResultCallback resultCallback = new RegisterResultCallback(this);

	@Override
	public void success(Map<String, String> map) {
		// The "data" entry is parsed into a LoginBean; if that gives null, only a failure toast is
		// shown and nothing is stored.
		LoginBean loginBean = JsonUtils.parseObject(LoginBean.class, map.get("data"));
		
		if (loginBean != null) {
			//用户状态
			LocalDataStore.put(getMActivity(), "local_data", "mineStatus",
					loginBean.getMineStatus());
			LocalDataStore.put(getMActivity(), "local_data", "shareStatus",
					loginBean.getShareStatus());
			LocalDataStore.put(getMActivity(), "local_data", "messageNum",
					loginBean.getMessageNum());
			LocalDataStore.put(getMActivity(), "local_data", "friendShareNum",
					loginBean.getFriendShareNum());
			getMActivity().saveLoginBean(loginBean);
			
			String flag = loginBean.getTrackRecordSwitch();
			// Track recording is turned off only when the switch is exactly "0"; a null or any
			// other value turns it on.
			if (flag != null && "0".equals(flag)) {
				LocalDataStore.put(getMActivity(),
						"local_data", "driving_track", Boolean.valueOf(false));
			} else {
				LocalDataStore.put(getMActivity(),
						"local_data", "driving_track", Boolean.valueOf(true));
			}
			
			((MApplication) getMActivity().getApplicationContext()).setLoggedIn(true);
			
			// Main is shown first, then any pending push handling runs.
			getMActivity().showFragment(Main.class, Main.className, 1, true);
			getMActivity().handlePushType();
		} else {
			DialogUtils.showToast(getMActivity(), "登录失败");
		}
	}

}
