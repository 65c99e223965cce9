/*
 * Shows a repair-service screen whose single row places a phone call to the number held in the
 * call_4s string resource.
 */
package com.telnelix.obd.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

public class RepairCarView extends BaseFragment implements View.OnClickListener {

	public static final String TAG = RepairCarView.class.getSimpleName();

	private RelativeLayout callRepairLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_repair_car, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		callRepairLayout = (RelativeLayout) findViewById(R.id.rl_call_repair);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		callRepairLayout.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("修车大师");
		initTitleLeft();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rl_call_repair:
	    	// ACTION_CALL dials at once without the dialer's confirmation step, which on Android
	    	// requires the CALL_PHONE permission.
	    	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + RepairCarView.this.getString(R.string.call_4s)));
	    	getMActivity().startActivity(intent);
	    	break;
	    default:
	    	break;
		}
	}

}
