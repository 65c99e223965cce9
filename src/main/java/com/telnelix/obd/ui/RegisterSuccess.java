/*
 * Shown after registration completes, it offers two ways forward: Main or the device-binding tabs.
 * onActivityCreated sets only the title and sets up no left title button, so the screen is left
 * only through these two buttons.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telnelix.obd.android.R;

public class RegisterSuccess extends BaseFragment {

	public static final String TAG = RegisterSuccess.class.getSimpleName();

	private Button startButton,bindButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_success, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		startButton = (Button) findViewById(R.id.btn_start);
		bindButton = (Button) findViewById(R.id.btn_bind);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		// Both buttons leave this screen: start opens Main, bind opens the device-binding screen.
		startButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				RegisterSuccess.this.getMActivity().showFragment(Main.class,Main.className,1, true);
			}
			
		});
		
		bindButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				RegisterSuccess.this.getMActivity().showFragment(BindDeviceTabFragment.class, BindDeviceTabFragment.TAG,1,true);
			}
			
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the same title as the registration screen.
		initTitle("账户注册");
	}

}
