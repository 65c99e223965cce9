/*
 * Lists the model years of one car. initData reads the chosen CarBrandBean from the argument named
 * data, collects the matching entries of CarBrandList.brands, and shows them under a header
 * through YearAdapter. initView must run first, since initData uses the listView it finds. Taps
 * are handled by YearItemClickListener.
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarBrandBean;

import java.util.ArrayList;
import java.util.HashMap;

public class YearCar extends BaseFragment {

    public static final String tag = YearCar.class.getSimpleName();

    private CarBrandBean selectedCar;

    YearAdapter adapter;

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_list, container, false);
        return rootView;
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_header_view, null);
        TextView headerText = (TextView) view.findViewById(R.id.header);
        headerText.setText("选择年款：");
        return view;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.carList);
        // The header is added before setAdapter runs in initData; older ListView versions throw if
        // a header is added after an adapter, and item click positions count the header as
        // position 0.
        listView.addHeaderView(createHeaderView());
    }

    // Cars of the selected brand and model, one entry per year level
    private ArrayList<CarBrandBean> getMatchingCars() {
        // Keyed by car level, so entries sharing a level collapse to the last one seen: levels
        // 2015, 2016, 2015 give two rows, and the 2015 row is the third entry.
        HashMap<String, CarBrandBean> proviceGroup = new HashMap<String, CarBrandBean>();
        for (int i = 0; i < CarBrandList.brands.size(); i++) {
            // Any brands entry with a null code throws here. selectedCar must already be set.
            if (CarBrandList.brands.get(i).getCode().equals(selectedCar.getCode()) &&
                    selectedCar.getCarModel().equals(CarBrandList.brands.get(i).getCarModel())) {
                proviceGroup.put(CarBrandList.brands.get(i).getCarLevel(), CarBrandList.brands.get(i));
            }
        }
        // HashMap order is not defined, so the years are not sorted in the list.
        return new ArrayList<CarBrandBean>(proviceGroup.values());
    }

    @Override
    public void initData() {
        initTitle("账户注册");
        initTitleLeft();
        // The arguments must hold a CarBrandBean under data; without it selectedCar is null and
        // getMatchingCars throws.
        selectedCar = (CarBrandBean) getArguments().getSerializable("data");
        adapter = new YearAdapter(getActivity(), getMatchingCars());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new YearItemClickListener(this));
    }

    @Override
    public void setListener() {

    }

    class YearAdapter extends BaseAdapter {

        private ArrayList<CarBrandBean> items;

        public ArrayList<CarBrandBean> getItems() {
            return items;
        }

        private LayoutInflater inflater;

        public YearAdapter(Context context, ArrayList<CarBrandBean> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the layout parameters on the item root in the
                // XML are not applied.
                convertView = inflater.inflate(R.layout.fragment_car_list_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.carName);
                convertView.setTag(holder);
            } else {
                // A recycled row carries the ViewHolder set on its first inflation, which saves
                // repeated findViewById calls.
                holder = (ViewHolder) convertView.getTag();
            }

            CarBrandBean item = items.get(position);
            // A null item leaves a recycled row showing its previous text.
            if (item != null) {
                holder.nameText.setText(item.getCarLevel() + "款");
            }

            return convertView;
        }

    }

    class ViewHolder {
        TextView nameText;
    }

}
