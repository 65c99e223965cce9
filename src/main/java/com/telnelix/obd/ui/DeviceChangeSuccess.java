/*
 * A confirmation screen shown after a device change. It displays the device number passed in the
 * arguments and returns to the main fragment either from its button or from a key event. It
 * registers itself as the activity's key listener only while resumed and clears it in onPause, so
 * key events stop reaching it once another screen takes over.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;

public class DeviceChangeSuccess extends BaseFragment implements MainActivity.KeyEventListener{
	
	public static final String TAG = DeviceChangeSuccess.class.getSimpleName();

	private Button backButton;
	private TextView deviceNumText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (View)inflater.inflate(R.layout.fragment_device_change_success, container,false);
		return rootView;
	}
	
	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		deviceNumText = (TextView) findViewById(R.id.tv_device_num);
	}
	@Override
	public void onResume() {
		super.onResume();	
		getMActivity().setKeyListener(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getMActivity().setKeyListener(null);
	}
	
	@Override
	public void initData() {
		Bundle bundle = getArguments();
		// Arguments are required: a null bundle would fail here. A missing "deviceNum" passes null
		// to setText, which leaves the text empty.
		String deviceNum = bundle.getString("deviceNum");
		deviceNumText.setText(deviceNum);
	}
	@Override
	public void setListener() {
		backButton.setOnClickListener( new SuccessMainNavClickListener(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("设备更换");
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
		// keyCode is never checked, so every key event the activity forwards leads to the main
		// fragment.
		getMActivity().showFragment(Main.class, Main.className, 1, true);
		
	}
}
