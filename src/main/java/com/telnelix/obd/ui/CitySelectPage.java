package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

/**
 * 选择城市：选中的城市名存到 local_data 里调用方在 TAG 参数中给出的键下（如 maintain_city），然后返回。
 */
public class CitySelectPage extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = CitySelectPage.class.getSimpleName();

    private ListView cityListView;
    private String[] cities;
    private String storeKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slt_city, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        cityListView = (ListView) findViewById(R.id.lv_city);
    }

    @Override
    public void initData() {
        storeKey = getArguments().getString(TAG);
        cities = getResources().getStringArray(R.array.slt_city_names);
        cityListView.setAdapter(new ArrayAdapter<String>(getMActivity(), android.R.layout.simple_list_item_1, cities));
    }

    @Override
    public void setListener() {
        cityListView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("选择城市");
        initTitleLeft();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalDataStore.putValue(getMActivity(), "local_data", storeKey, cities[position]);
        getMActivity().onBackPressed();
    }
}
