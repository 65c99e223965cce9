/*
 * Shows the first binding screen, whose single brand row opens the ChooseBrandList screen; it
 * loads no data of its own.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.widget.SelectRelativeLayout;

public class RegisterChooseBrand extends BaseFragment {

	public static final String TAG = RegisterChooseBrand.class.getSimpleName();

	private SelectRelativeLayout brandLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_register_choose_brand, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		brandLayout = (SelectRelativeLayout) findViewById(R.id.rl_choose_brand);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		// The listener is set in setListener, after initView has found the row, so brandLayout is
		// not null here.
		brandLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				RegisterChooseBrand.this.getMActivity().showFragment(ChooseBrandList.class, ChooseBrandList.TAG,1, true);
			}
			
		});
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("CDC绑定");
		initTitleLeft();
	}

}
