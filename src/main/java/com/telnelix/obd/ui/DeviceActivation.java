/*
 * An activation screen with a single button. initData derives deviceCode from the device id, and
 * setListener hands the button to a click listener built around this fragment. That listener reads
 * the fragment's state, so the code needs to be set before a tap can use it. Only the left title
 * control is set up here; no title text is given.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.ListUtils;
import com.android.http.NavigationCallback;

public class DeviceActivation extends BaseFragment {
	
	public static final String TAG = DeviceActivation.class.getSimpleName();
	
	private Button activationButton;
	 String deviceCode;

	NavigationCallback activationListener = new DeviceActivationCallback(this);
	
	JsResultCallback activationCallback = new DeviceActivationResultListener(this);
	
	 Handler handler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (View)inflater.inflate(R.layout.fragment_device_activation, container,false);
		return rootView;
	}
	
	@Override
	public void initView() {
		activationButton = (Button)findViewById(R.id.btn_device_activation);
	}
	@Override
	public void initData() {
		// The device id passes through TokenUtils.createToken before it is kept as the code.
		deviceCode = TokenUtils.createToken(AppUtils.getDeviceId(getMActivity()));
	}
	@Override
	public void setListener() {
		// The listener gets the fragment itself rather than a copy of deviceCode, so it sees
		// whatever value initData stored.
		activationButton.setOnClickListener(new ActivationStatusClickListener(this));
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitleLeft();
	}
}
