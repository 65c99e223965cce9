/*
 * A settings screen for the driving recorder. initData fills a horizontal wheel with delay choices
 * and preselects one. A submit listener built around this fragment handles the button.
 * onActivityCreated sends a query for the current remote-control settings with a callback tied to
 * this fragment. A successful response shows the server's message as a toast after the base
 * handling.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.widget.HorizontalWheelView;
import com.telnelix.obd.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrivingRecordSetting extends BaseFragment {
	public static final String TAG = DrivingRecordSetting.class.getSimpleName();
	
	List<String> delayOptions = new ArrayList<String>();
	ImageView statusImage ;
	TextView statusDescText;
	RadioGroup securityGroup;
	HorizontalWheelView delayWheel;
	private Button submitButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_driving_record_setting, container,false);
		return rootView;
	}
	
	@Override
	public void initView() {
		
		statusImage = (ImageView)findViewById(R.id.img_car_status);
		statusDescText = (TextView)findViewById(R.id.tv_car_status_desc);
		securityGroup = (RadioGroup)findViewById(R.id.rg_security_value);
		delayWheel = (HorizontalWheelView)findViewById(R.id.pv_delay_seconds);
		submitButton = (Button)findViewById(R.id.btn_submit);
		
	}
	@Override
	public void initData() {
		// Steps of 10 from 0 to 60 inclusive give seven items, "0s" through "60s".
		for (int i=0; i <= 60; i=i+10) {
			delayOptions.add(i+"s");
		}
		delayWheel.setItems(delayOptions);
		// Index 2 preselects "20s".
		delayWheel.setSelectedIndex(2);
		
	}
	@Override
	public void setListener() {
		submitButton.setOnClickListener(new RecordSettingSubmitClickListener(this));
		
	}
	

	@Override
	public void success(Map<String, String> result) {
		super.success(result);
		// result.get returns null when the response has no "message" key, so the toast text then
		// comes from a null value.
		DialogUtils.showToast(getMActivity(), result.get("message"));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitleLeft();
		initTitle("设置");
		getMActivity().postRequest("/obd/remoteControlQuery", new RecordSettingQueryCallback(this));
	}
}
