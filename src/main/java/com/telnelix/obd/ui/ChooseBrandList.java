package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.BrandComparator;
import com.telnelix.obd.bean.CarBrandBean;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.telnelix.obd.utils.TokenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CDC绑定：选择车辆品牌车型，选中后带着车型（"data"）进入设备绑定 DeviceChange
 */
public class ChooseBrandList extends BaseFragment {
    public static final String TAG = ChooseBrandList.class.getSimpleName();

    private ListView brandListView;
    private List<CarBrandBean> cars = new ArrayList<CarBrandBean>();
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_carbrand_list, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        brandListView = (ListView) findViewById(R.id.brandList);
        adapter = new CarAdapter();
        brandListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        DialogUtils.showLoading(getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", TokenUtils.createToken(AppUtils.getDeviceId(getMActivity())));
        getMActivity().postRequestWithParams("/obd/carModel", requestCallback, params);
    }

    @Override
    public void setListener() {
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", cars.get(position));
                getMActivity().showFragmentWithArguments(DeviceChange.class, DeviceChange.TAG, 1, true, bundle);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("选择车型");
        initTitleLeft();
    }

    private NavigationCallback requestCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            DialogUtils.dismissLoading(getMActivity());
            handlerJson(json, null);
        }

        @Override
        public void onFailure(Throwable error, String message) {
            DialogUtils.dismissLoading(getMActivity());
            DialogUtils.showToast(getMActivity(), "当前网络不给力");
        }
    };

    /**
     * 车型按首字母排序（同一字母内保持服务端顺序）
     */
    @Override
    public void success(Map<String, String> result) {
        List<CarBrandBean> list = JsonUtils.parseList(result.get("data"), ArrayList.class, CarBrandBean.class);
        if (!ListUtils.isEmpty(list)) {
            cars.clear();
            cars.addAll(list);
            Collections.sort(cars, new BrandComparator());
            adapter.notifyDataSetChanged();
        }
    }

    class CarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cars.size();
        }

        @Override
        public Object getItem(int position) {
            return cars.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getMActivity()).inflate(R.layout.fragment_car_brand_list_item, null);
            }
            TextView letter = (TextView) convertView.findViewById(R.id.letter);
            TextView brandName = (TextView) convertView.findViewById(R.id.brandName);
            CarBrandBean car = cars.get(position);
            // 字母只在该字母的第一行显示
            boolean first = position == 0
                    || !car.getFirstLetter().equalsIgnoreCase(cars.get(position - 1).getFirstLetter());
            letter.setText(car.getFirstLetter());
            letter.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
            brandName.setText(car.getCarBrand() + " " + car.getCarModel() + " " + car.getCarLevel() + "款");
            return convertView;
        }
    }
}
