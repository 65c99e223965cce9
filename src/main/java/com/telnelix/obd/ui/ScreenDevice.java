/*
 * Binds a terminal that has a screen. The IMEI field is prefilled and locked when the logged-in
 * account already has one, and the bind button hands the work to BindClickListener. On success,
 * the returned "data" is parsed as a LoginBean. Its four status counters go into the "local_data"
 * preferences before the bean replaces the saved login. Its buttonType then decides which dialog,
 * if any, shows alertContent.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**
 * Desc   : 带屏终端绑定
 */
public class ScreenDevice extends BaseFragment {

	public static final String TAG = ScreenDevice.class.getSimpleName();

	EditText imeiEdit;

	EditText kilometersEdit;

	private Button bindButton;

	NavigationCallback callback = new DeviceBindListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_screen_device, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {
		imeiEdit = (EditText) findViewById(R.id.edt_imei);
		kilometersEdit = (EditText) findViewById(R.id.edt_kilometers);
		bindButton = (Button) findViewById(R.id.btn_device_bind);
	}

	@Override
	public void initData() {
		LoginBean loginBean = getMActivity().getLoginBean();
		// TextUtils.isEmpty treats null and "" the same way, so the field stays editable in both
		// cases.
		if (!TextUtils.isEmpty(loginBean.getMeid())) {
			imeiEdit.setText(loginBean.getMeid());
			imeiEdit.setEnabled(false);
		}

	}

	@Override
	public void setListener() {
		bindButton.setOnClickListener(new BindClickListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("带屏终端绑定");
		initTitleLeft();

	}

	@Override
	public void success(Map<String, String> map) {

		LoginBean loginBean = JsonUtils.parseObject(LoginBean.class,
				map.get("data"));
		// If parsing yields null, the stored data and the saved login are left untouched and no
		// dialog appears.
		if (loginBean != null) {
			LocalDataStore.put(getMActivity(), "local_data", "mineStatus",
					loginBean.getMineStatus());
			LocalDataStore.put(getMActivity(), "local_data", "shareStatus",
					loginBean.getShareStatus());
			LocalDataStore.put(getMActivity(), "local_data", "messageNum",
					loginBean.getMessageNum());
			LocalDataStore.put(getMActivity(), "local_data", "friendShareNum",
					loginBean.getFriendShareNum());
			getMActivity().saveLoginBean(loginBean);

			String buttonType = loginBean.getButtonType();
			String message = loginBean.getAlertContent();

			// "1" gives an informational alert with one button, and "2" gives an authentication
			// prompt with two. Any other value, null included, shows nothing.
			if ("1".equals(buttonType)) {
				showAlert(message);

			} else if ("2".equals(buttonType)) {
				showAuthDialog(message);
			}
		}

	}

	/**
	 * 消息提示
	 */
	private void showAlert(String message) {
		// The only visible button is the negative one, which is wired to AlertAcknowledgeListener.
		DialogUtils.newAlertBuilder(getMActivity())
					.setTitle("")
					.setTitleVisible(false)
					.setMessageVisible(true)
					.setMessage(message)
					.setPositiveVisible(false)
					.setNegativeVisible(true)
					.setNegativeText("我知道了")
					.setNegativeListener(new AlertAcknowledgeListener(this))
					.show2();
	}

	/**
	 * 认证提示
	 */
	private void showAuthDialog(String message) {
		// Both buttons are visible: the coloured positive one goes to AuthNowListener, and the
		// negative one goes to AuthLaterListener.
		DialogUtils.newAlertBuilder(getMActivity())
					.setTitle("")
					.setTitleVisible(false)
					.setMessageVisible(true)
					.setMessage(message)
					.setPositiveVisible(true)
					.setPositiveText("立即认证")
					.setPositiveColor("#f18906")
					.setNegativeVisible(true)
					.setNegativeText("稍后再说")
					.setNegativeListener(new AuthLaterListener(this))
					.setPositiveListener(new AuthNowListener(this))
					.show2();
	}

}
