/*
 * Collects the plate number, engine number and city for a traffic violation query, prefilled from
 * the logged-in user's LoginBean and from a city name kept in local preferences. Choosing a city
 * opens CitySelect. Pressing query validates the fields, copies them into the LoginBean and
 * records in preferences that a query has been made. It then swaps this form for ViolateQueryList,
 * which reads the same LoginBean. The bean is saved through the activity whenever the view is
 * destroyed.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.vin.VinInputWatcher;
import com.telnelix.obd.utils.DialogUtils;

public class ViolateQuery extends BaseFragment implements View.OnClickListener {

	public final static String TAG = ViolateQuery.class.getSimpleName();

	private EditText carNumEdit;
	private EditText vinEdit;
	private EditText engineEdit;
	private TextView cityView;
	private Button queryButton;
	private LoginBean loginBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_violate_query, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {
		carNumEdit = (EditText) findViewById(R.id.et_car_num);
		vinEdit = (EditText) findViewById(R.id.et_car_vin);
		engineEdit = (EditText) findViewById(R.id.et_engine);
		cityView = (TextView) findViewById(R.id.tv_select_city);
		queryButton = (Button) findViewById(R.id.btn_violate_query);
	}

	@Override
	public void initData() {
		loginBean = getMActivity().getLoginBean();
		String engineNum = loginBean.getEngineNum();
		String carNum = loginBean.getCarNum();
		
		// Only non-empty values overwrite the field, so an empty value keeps the layout's default
		// text; the frame number is set without this check.
		if(engineNum != null && !"".equals(engineNum)){
			engineEdit.setText(engineNum);
		}
		if (carNum != null && !"".equals(carNum)) {
			carNumEdit.setText(carNum);
		} 
		vinEdit.setText(loginBean.getFrameNum());
		
		// Shows the city name saved under this key, if there is one; the matching code is read
		// from a separate key when querying.
		String cityName = LocalDataStore.getString(getMActivity(), "local_data", "violate_city_name_key");
		if(!TextUtils.isEmpty(cityName)){
			cityView.setText(cityName);
		}

	}

	@Override
	public void setListener() {
		carNumEdit.addTextChangedListener(new VinInputWatcher());
		engineEdit.addTextChangedListener(new VinInputWatcher());
		
		cityView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("查询违章");
		initTitleLeft();
	};

	@Override
	public void onClick(View v) {
		Bundle bundle = null;

		switch (v.getId()) {

		case R.id.tv_select_city:
			bundle = new Bundle();
			// Hands CitySelect the name of the code key, which is the same key the query branch
			// reads back.
			bundle.putString(CitySelect.TAG,
					"violate_city_code_key");
			getMActivity().showFragmentWithArguments(CitySelect.class, CitySelect.TAG,
					1, true, bundle);
			break;
		case R.id.btn_violate_query:
	
			if(TextUtils.isEmpty(carNumEdit.getText())){
				DialogUtils.showToast(getMActivity(), "车牌号不能为空");
				return;
			}
			// The limit counts characters, so a seven-character plate passes and an
			// eight-character plate is rejected.
			if(carNumEdit.getText().length() > 7){
				DialogUtils.showToast(getMActivity(), "车牌号不能大于7位");
				return;
			}
			if(TextUtils.isEmpty(engineEdit.getText())){
				DialogUtils.showToast(getMActivity(), "发动机号不能为空");
				return;
			}
			
			
			if(TextUtils.isEmpty(cityView.getText())){
				DialogUtils.showToast(getMActivity(), "请选择汽车所在城市");
				return;
			}
			// The code is read from preferences under the key given to CitySelect; only city,
			// engine number and plate are copied into the bean, not the vin field.
			String cityCode = LocalDataStore.getString(getMActivity(), "local_data", "violate_city_code_key");
			loginBean.setViolateCity(cityCode);
			loginBean.setEngineNum(engineEdit.getText().toString());
			loginBean.setCarNum(carNumEdit.getText().toString());
			
			LocalDataStore.put(getMActivity(), "local_data", "violate_query_first", "1");
			
			// Pops this form first, then opens the result list, whose initData reads the updated
			// LoginBean.
			getActivity().onBackPressed();
			getMActivity().showFragment(ViolateQueryList.class, ViolateQueryList.TAG, 1, true);
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Saves on every exit, including leaving without querying, in which case the bean keeps
		// its earlier values.
		getMActivity().saveLoginBean(loginBean);
	}

}
