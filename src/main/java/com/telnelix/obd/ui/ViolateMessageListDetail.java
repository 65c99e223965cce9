/*
 * Displays one message whose name, description and date arrive as fragment arguments, and uses the
 * name as the screen title; nothing here sends a request, and success, when called, opens the Main
 * screen.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

public class ViolateMessageListDetail extends BaseFragment implements View.OnClickListener {

	public final static String TAG = ViolateMessageListDetail.class.getSimpleName();

	private NavigationCallback callback = new ViolateMessageDetailCallback(this);
	private JsResultCallback listener = new ViolateMessageDetailListener(this);

	private TextView nameView;
	private TextView descriptionView;
	private TextView dateView;
	private String name;
	private String description;
	private String date;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_spread_message_list_detail,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {
		nameView = (TextView) findViewById(R.id.tv_name);
		descriptionView = (TextView) findViewById(R.id.tv_description);
		dateView = (TextView) findViewById(R.id.tv_date);
	}

	@Override
	public void initData() {
		// Writes into the TextViews, so initView must already have run; the arguments bundle must
		// exist, while a missing key only leaves that text empty.
		Bundle bundle = getArguments();
		name = bundle.getString("name");
		description = bundle.getString("description");
		date = bundle.getString("date");

		nameView.setText(name);
		descriptionView.setText(description);
		dateView.setText(date);
		initTitle(name);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitleLeft();
	};

	@Override
	public void success(Map<String, String> resultMap) {
		// Moves to Main whenever a server reply reports success.
		getMActivity().showFragment(Main.class,
				Main.className, 1, true);
	}

	@Override
	public void onClick(View v) {
		// No click targets are handled here; the switch matches no id.
		switch (v.getId()) {

		}
	}

}
