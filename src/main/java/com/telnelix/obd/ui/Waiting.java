/*
 * Placeholder screen with no data or requests: it inflates its layout, sets the title in
 * onActivityCreated and wires the layout's back button to WaitingBackClickListener, which receives
 * this fragment. Unlike the other screens here, it sets up no left title button.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

public class Waiting extends BaseFragment {

	public final static String TAG = Waiting.class.getSimpleName();

	private Button backButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_waiting, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
	}

	@Override
	public void initData() {
	};

	@Override
	public void setListener() {
		backButton.setOnClickListener(new WaitingBackClickListener(this));
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("敬请期待");
	};

}
