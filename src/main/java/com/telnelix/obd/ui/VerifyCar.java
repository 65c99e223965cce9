/*
 * Shows the car verification form: a VIN field prefilled from the login data, a car model row
 * filled from a brand chosen on CarList, and a verify button. initView finds the widgets, initData
 * reads the "type" argument and the stored terminal type to choose the title, and setListener
 * attaches the field and button listeners. Each onResume then picks up any brand left in
 * CarList.selectedBrand. Use newInstance to pass the type.
 */
package com.telnelix.obd.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarBrandBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;

/**
 * 车辆验证
 *
 */
public class VerifyCar extends BaseFragment {

	public static final String TAG = VerifyCar.class.getSimpleName();

	/**
	 * With this type, initData hides the custom title bar.
	 */
	public static final int TYPE_SIMPLE = 1;

	EditText vinEdit;
	TextView engineText;

	private LinearLayout tipLayout;

	private Button verifyButton;

	/**
	 * Stays 0 unless a "type" argument is given, and is reset to 0 in onDestroy.
	 */
	private int verifyType = 0;

	String registerType;

	private String title;

	/**
	 * Starts as an empty bean, so restoreCarInfo can read its brand and model before a selection
	 * has been made.
	 */
	CarBrandBean carBrand = new CarBrandBean();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_verifycar, container,
				false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		restoreCarInfo();
	}

	private void restoreCarInfo() {
		// CarList.selectedBrand is a one-shot handoff: it is copied and cleared, so a later resume
		// falls back to the kept brand. Brand "X" with model "Y" shows as "X Y".
		if (CarList.selectedBrand != null) {
			carBrand = CarList.selectedBrand;
			CarList.selectedBrand = null;
			engineText.setText(carBrand.getCarBrand() + " "
					+ carBrand.getCarModel());
		} else if (carBrand != null && !TextUtils.isEmpty(carBrand.getCarBrand()) && !TextUtils.isEmpty(carBrand.getCarModel())) {
			engineText.setText(carBrand.getCarBrand() + " "
					+ carBrand.getCarModel());
		}
	}


	@Override
	public void initView() {

		vinEdit = (EditText) findViewById(R.id.edt_vin);
		engineText = (TextView) findViewById(R.id.edt_engine);
		tipLayout = (LinearLayout) findViewById(R.id.ll_tip);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		LoginBean bean = getMActivity().getLoginBean();
		vinEdit.setText(bean.getFrameNum());
		// A VIN already present in the login data is locked against editing; an empty VIN leaves
		// the field editable.
		if (!TextUtils.isEmpty(vinEdit.getText().toString())) {
			vinEdit.setEnabled(false);
		}
	}

	@Override
	public void initData() {

		if (getArguments() != null) {
			verifyType = getArguments().getInt("type", 0);
		}

		if (verifyType == TYPE_SIMPLE) {
			findViewById(R.id.cstm_title).setVisibility(View.GONE);
		}

		// 将提示中的部分文字设为红色
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				getString(R.string.hint_vin));
		// Colours characters 12 to 14 of the hint red, so the hint string must be at least 15
		// characters long or setSpan throws.
		ssb.setSpan(new ForegroundColorSpan(Color.RED), 12, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		vinEdit.setHint(ssb);

		// 获取注册终端类型
		registerType = LocalDataStore.getString(getMActivity(), "local_data",
				"register_terminal_type", "01");

		// "01" gives the screen-terminal binding title and any other value gives the CDC title;
		// the tip row is hidden in both cases.
		if ("01".equals(registerType)) {
			title = "带屏终端绑定";
			tipLayout.setVisibility(View.GONE);
		} else {
			title = "CDC绑定";
			tipLayout.setVisibility(View.GONE);
		}
		initTitle(title);
	}

	@Override
	public void setListener() {

		vinEdit.addTextChangedListener(vinWatcher);
		engineText.setOnClickListener(new VerifyCarEngineClickListener(this));

		verifyButton.setOnClickListener(new VerifyCarButtonClickListener(this));

	}


	private TextWatcher vinWatcher = new VerifyCarVinWatcher(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitleLeft();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		verifyType = 0;
		// Clears the stored "autofindcar" entry when the fragment is destroyed.
		LocalDataStore.remove(getMActivity(), "local_data", "autofindcar");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public static VerifyCar newInstance(int type) {

		// The type travels in the arguments bundle under "type", which initData reads back.
		VerifyCar fragment = new VerifyCar();

		Bundle bundle = new Bundle();

		bundle.putInt("type", type);

		fragment.setArguments(bundle);

		return fragment;

	}

	NavigationCallback carSelectCallback = new VerifyCarSelectCallback(this);

	NavigationCallback carInfoCallback = new VerifyCarInfoCallback(this);

	JsResultCallback carListListener = new VerifyCarListListener(
			this);

}
