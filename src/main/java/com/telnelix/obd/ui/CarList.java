/*
 * Lists the distinct models of one car brand and records the one the user taps, for CarInfo to
 * read. The brand arrives in the arguments under "data". filterModels keeps the entries of
 * CarBrandList.brands whose brand name matches and removes repeats by model name. A tap stores the
 * model in the static selectedBrand, which CarInfo later consumes and resets. The list carries one
 * header view, so the position a tap reports is one more than the adapter index.
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarBrandBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车辆列表
 */
public class CarList extends BaseFragment {
    public static final String TAG = CarList.class.getSimpleName();
    private ListView listView;
    CarModelAdapter modelAdapter;
    private CarBrandBean brand;
    /**
     * Holds the model tapped in the list. CarInfo reads it and resets it to null.
     */
    public static CarBrandBean selectedBrand;
    /**
     * CarInfo sets this to its own TAG before opening the brand list and clears it after taking
     * the selection.
     */
    public static String returnTag = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_list, container, false);
        return rootView;
    }


    private View createHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_header_view, null);
        // The header's TextView id comes from a library's R class, not this app's R.
        TextView headerText = (TextView) view.findViewById(com.quavitec.android.R.id.header);
        headerText.setText("选择车系：");
        return view;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.carList);
        listView.addHeaderView(createHeaderView());
    }

    @Override
    public void initData() {
        initTitle("车辆品牌");
        initTitleLeft();
        // getArguments must be non-null and hold a CarBrandBean under "data", or this line or
        // filterModels throws.
        brand = (CarBrandBean) getArguments().getSerializable("data");
        modelAdapter = new CarModelAdapter(getActivity(), filterModels());
        listView.setAdapter(modelAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带一个头部视图
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                // Only the static is set; this screen does not navigate back by itself.
                selectedBrand = (CarBrandBean) modelAdapter.getItem(position - 1);
            }
        });
    }

    private ArrayList<CarBrandBean> filterModels() {
        ArrayList<CarBrandBean> filtedBands = new ArrayList<>();
        for (int i = 0; i < CarBrandList.brands.size(); i++) {
            // getCarBrand is called on each entry, so entries must have a non-null brand name.
            if (CarBrandList.brands.get(i).getCarBrand().equals(brand.getCarBrand())) {
                filtedBands.add(CarBrandList.brands.get(i));
            }
        }
        // The map is keyed by model name, so for repeats a later entry replaces an earlier one.
        // Entries for models A, B, A give two rows, with A taken from the third entry. Rows follow
        // the HashMap's iteration order, not the source order.
        Map<String, CarBrandBean> map = new HashMap<>();
        for (int i = 0; i < filtedBands.size(); i++) {
            map.put(filtedBands.get(i).getCarModel(), filtedBands.get(i));
        }
        return new ArrayList<>(map.values());
    }

    @Override
    public void setListener() {
    }


    class CarModelAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<CarBrandBean> models;

        public ArrayList<CarBrandBean> getModels() {
            return models;
        }

        public CarModelAdapter(Context context, ArrayList<CarBrandBean> models) {
            inflater = LayoutInflater.from(context);
            this.models = models;
        }

        @Override
        public int getCount() {
            // models must be non-null; filterModels always returns a list.
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarModelHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_car_list_item, null);
                holder = new CarModelHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.carName);
                convertView.setTag(holder);
            } else {
                holder = (CarModelHolder) convertView.getTag();
            }
            CarBrandBean model = models.get(position);
            // A null entry keeps whatever text the recycled row last showed.
            if (model != null) {
                holder.nameText.setText(model.getCarModel());
            }
            return convertView;
        }
    }

    class CarModelHolder {
        TextView nameText;
    }

}
