package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市。调用方在参数里用 TAG 传入保存城市代码的键；选中后城市代码存在这个键下，城市名存在把键里的
 * “code”换成“name”的键下（键里没有“code”时两者同键，留下城市名），然后返回。
 */
public class CitySelect extends BaseFragment implements AdapterView.OnItemClickListener {

	public static final String TAG = CitySelect.class.getSimpleName();

	private ListView cityList;
	private String key;
	// 城市名和城市代码，来自 city_list 的“名称|代码”
	private List<String> names = new ArrayList<String>();
	private List<String> codes = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_city_select, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		cityList = (ListView) findViewById(R.id.lv_city);
	}

	@Override
	public void initData() {
		key = getArguments().getString(TAG);
		names.clear();
		codes.clear();
		for (String city : getResources().getStringArray(R.array.city_list)) {
			String[] parts = city.split("\\|");
			names.add(parts[0]);
			codes.add(parts[1]);
		}
		cityList.setAdapter(new ArrayAdapter<String>(getMActivity(), R.layout.fragment_city_select_item,
				R.id.txv_city_name, names));
	}

	@Override
	public void setListener() {
		cityList.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("选择城市");
		initTitleLeft();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalDataStore.put(getMActivity(), "local_data", key, codes.get(position));
		LocalDataStore.put(getMActivity(), "local_data", key.replace("code", "name"), names.get(position));
		getActivity().onBackPressed();
	}
}
