/*
 * Static product introduction screen that only sets its title and back button from the layout it
 * inflates. It holds response and result listeners bound to this fragment, and success switches to
 * the Main fragment.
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

public class ProductIntroduce extends BaseFragment implements View.OnClickListener {
	public static final String TAG = ProductIntroduce.class.getSimpleName();

	private RelativeLayout headerLayout;
	private RelativeLayout contentLayout;
	/**
	 * Both listener objects are built with this fragment, so callbacks can reach it.
	 */
	private NavigationCallback responseListener = new IntroduceResponseListener(this);
	private JsResultCallback successCallback = new IntroduceResultCallback(this);

	@Override
	public View onCreateView(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = factory.inflate(R.layout.fragment_product_introduce, container, false);
		return rootView;
	}

	@Override
	public void initView() {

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
		initTitle("路达通介绍");
		initTitleLeft();

	}

	@Override
	public void success(Map<String, String> datas) {
		// On success, switches to Main through showFragment.
		getMActivity().showFragment(Main.class, Main.className, 1, true);
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled; every click falls through to default.
		switch (v.getId()) {

			default:
				break;

		}
	}

}
