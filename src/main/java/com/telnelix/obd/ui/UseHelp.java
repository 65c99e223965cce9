/*
 * Shows the help screen: one clickable row that opens the customer-service fragment, with the
 * title set in onActivityCreated. The row is wired to this fragment in initView, and onClick
 * handles its id. success ignores the reply content and switches to the Main fragment.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

/**
 * 使用帮助
 *
 */
public class UseHelp extends BaseFragment implements View.OnClickListener {

	public static final String TAG = UseHelp.class.getSimpleName();

	private RelativeLayout helpLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_use_help, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {

		// This is the only view that gets a click listener, so onClick only needs to handle
		// rl_use_help.
		helpLayout = (RelativeLayout) findViewById(R.id.rl_use_help);

		helpLayout.setOnClickListener(this);

	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.log("onActivityCreated()");
		// The title is set here rather than in initView.
		initTitle("使用帮助");
		initTitleLeft();

	}

	private NavigationCallback helpCallback = new UseHelpCallback(this);

	private JsResultCallback helpClickListener = new UseHelpResultListener(
			this);

	@Override
	public void success(Map<String, String> result) {
		getMActivity().showFragment(Main.class, Main.className,
				1, true);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other id fall through the switch and do nothing.
		switch (v.getId()) {
			case R.id.rl_use_help:

				getMActivity().getLoginBean().getRepairer();

				getMActivity().showFragment(CustomerService.class, CustomerService.TAG,
						1, true);
				break;
		}
	}
}
