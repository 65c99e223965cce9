/*
 * Shows a car-brand picker. Creating the view sends a token-signed request for the brand list.
 * success takes a response map whose "data" entry holds the brands; it copies them into the static
 * brands list, and sortBrands filters, de-duplicates and sorts them before BrandAdapter records
 * where each first letter's group starts. That index is shared by the adapter, which shows a
 * letter heading only on the first row of each group, and by LetterListener, which jumps the list
 * to a group when a letter is tapped.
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
import com.telnelix.obd.bean.BrandComparator;
import com.telnelix.obd.bean.CarBrandBean;
import com.telnelix.obd.ui.widget.MyLetterListView;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.common.log.util.Logger;
import com.android.http.NavigationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汽车品牌列表
 */
public class CarBrandList extends BaseFragment{
	public static final String TAG = CarBrandList.class.getSimpleName();

    /**
     * Fixes both which first letters are kept and the order of groups in sortBrands; a brand whose
     * first letter is not one of these 26, compared case-insensitively, is dropped from the list.
     */
    String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    private ListView brandListView;
    /**
     * Static, so it is shared by every instance of this fragment and outlives each of them;
     * success replaces its contents with the unsorted reply, while the adapter shows its own
     * sorted copy.
     */
    public static List<CarBrandBean> brands = new ArrayList<CarBrandBean>();
    private MyLetterListView letterView;
    CarBrandBean selectedBrand;
    /**
     * Stays null until success receives a non-empty brand list; LetterListener reads its letter
     * index.
     */
    BrandAdapter brandAdapter;


    // 获取品牌信息
    private NavigationCallback requestCallback = new CarModelCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_carbrand_list, null);
        initViews();
        initTitle("车型选择");
        initTitleLeft();
        DialogUtils.showLoading(getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        // The token is built from this device's id and is the only parameter of the brand-list
        // request.
        params.put("token", TokenUtils.createToken(AppUtils.getDeviceId(getMActivity())));
        getMActivity().postRequestWithParams("/obd/carModel", requestCallback, params);
        return rootView;
    }

    private void initViews() {
        brandListView = (ListView) findViewById(R.id.brandList);
        letterView = (MyLetterListView) findViewById(R.id.letterView);
        // Letter taps and row taps are wired here, before any data has arrived.
        letterView.setOnLetterSelectedListener(new LetterListener());
        brandListView.setOnItemClickListener(new BrandItemClickListener(this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    	Logger.log("---------initData-----------");
        Bundle bundle = getArguments();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");

    }

    @Override
    public void success(Map<String, String> sourceMap) {
        // A header row is added on every call, before parsing, so it appears even when the reply
        // holds no brands; each header shifts ListView positions by one relative to adapter
        // indices.
        brandListView.addHeaderView(createHeaderView());
        List<CarBrandBean> carBrandBeans = JsonUtils.parseList(sourceMap.get("data"), ArrayList.class,
                CarBrandBean.class);
        // An empty or missing list leaves brands and any existing adapter untouched, and only this
        // branch makes the letter bar visible.
        if (!ListUtils.isEmpty(carBrandBeans)) {
            brands.clear();
            letterView.setVisibility(View.VISIBLE);
            brands.addAll(carBrandBeans);
            // The adapter gets the sorted, de-duplicated copy, not the static brands list.
            brandAdapter = new BrandAdapter(getMActivity(), sortBrands(carBrandBeans));
            brandListView.setAdapter(brandAdapter);

        }
        // 没有品牌数据时可能还没有创建adapter
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 构造HeaderView
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_header_view, null);
        TextView tv = (TextView) headerView.findViewById(com.quavitec.android.R.id.header);
        tv.setText("选择车辆品牌：");
        return headerView;
    }

    class BrandViewHolder {
        TextView brandName = null;
        TextView letter = null;
    }

    class BrandAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<CarBrandBean> brands;
        private HashMap<String, Integer> letterPositions;
        private String[] sections;

        public HashMap<String, Integer> getLetterPositions() {
            return letterPositions;
        }

        public void setLetterPositions(HashMap<String, Integer> letterPositions) {
            this.letterPositions = letterPositions;
        }

        public String[] getSections() {
            return sections;
        }

        public void setSections(String[] sections) {
            this.sections = sections;
        }

        public ArrayList<CarBrandBean> getBrands() {
            return brands;
        }

        /**
         * Walks the list once and records, for each first letter, the index of its first brand:
         * for first letters A, A, B the map becomes {A:0, B:2} and sections becomes [A, null, B],
         * so only group starts have a non-null section. Equal letters must be adjacent, otherwise
         * a letter that recurs later overwrites its first index.
         */
        public BrandAdapter(Context context, ArrayList<CarBrandBean> brands2) {
            inflater = LayoutInflater.from(context);
            this.brands = brands2;
            letterPositions = new HashMap<String, Integer>();
            sections = new String[this.brands.size()];
            for (int i = 0; i < this.brands.size(); i++) {
                String firstLetter = this.brands.get(i).getFirstLetter();
                // Row 0 has no predecessor, so it is compared with a single space and starts a
                // group.
                String previousLetter = " ";
                if (i - 1 >= 0) {
                    previousLetter = this.brands.get(i - 1).getFirstLetter();
                }
                if (previousLetter.equals(firstLetter))
                    continue;
                Logger.log("i = " + i);

                letterPositions.put(firstLetter, i);
                sections[i] = firstLetter;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            BrandViewHolder holder = null;
            if (convertView == null) {
                view = inflater.inflate(R.layout.fragment_car_brand_list_item, null);
                holder = new BrandViewHolder();
                holder.brandName = (TextView) view.findViewById(R.id.brandName);
                holder.letter = (TextView) view.findViewById(R.id.letter);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (BrandViewHolder) view.getTag();
            }
            CarBrandBean brand = brands.get(position);
            String currentLetter = brand.getFirstLetter();
            String previousLetter = " ";
            if (position - 1 >= 0) {
                previousLetter = brands.get(position - 1).getFirstLetter();
            }

            // The heading is VISIBLE only on the row whose index is the recorded start of its
            // group; other rows use INVISIBLE, which keeps the heading's space so the names line
            // up. Every first letter in the list has a map entry, so this runs on each bind and
            // clears state left by a recycled row.
            if (letterPositions.containsKey(currentLetter)) {
                if (letterPositions.get(currentLetter) == position) {
                    holder.letter.setVisibility(View.VISIBLE);
                } else {
                    holder.letter.setVisibility(View.INVISIBLE);
                }
            }

            if (brand != null) {
                holder.letter.setText(brand.getFirstLetter());
                holder.brandName.setText(brand.getCarBrand());
            }
            return view;
        }

        @Override
        public int getCount() {
            return this.brands.size();
        }

        @Override
        public Object getItem(int position) {
            return this.brands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Three passes: collect brands whose lower-cased first letter matches A to Z in order,
     * dropping any others; put them in a map keyed by brand name so a later duplicate name
     * replaces an earlier one; then sort the map's values with BrandComparator, because HashMap
     * iteration order is arbitrary. For Audi (A), BMW (B) and 7X (7), only Audi and BMW remain.
     */
    private ArrayList<CarBrandBean> sortBrands(List<CarBrandBean> brands) {
        List<CarBrandBean> list = new ArrayList<CarBrandBean>();
        for (int i = 0; i < letters.length; i++) {
            List<CarBrandBean> _list = new ArrayList<CarBrandBean>();
            for (int j = 0; j < brands.size(); j++) {
                String head = brands.get(j).getFirstLetter().toLowerCase();
                if (letters[i].toLowerCase().equals(head)) {
                    _list.add(brands.get(j));
                }
            }
            list.addAll(_list);
        }
        HashMap<String, CarBrandBean> map = new HashMap<String, CarBrandBean>();
        for (int i = 0; i < list.size(); i++) {
            map.put(list.get(i).getCarBrand(), list.get(i));
        }
        ArrayList<CarBrandBean> values = new ArrayList<CarBrandBean>(map.values());
        Collections.sort(values, new BrandComparator());
        return values;
    }

    private class LetterListener implements MyLetterListView.OnLetterSelectedListener {

        @Override
        public void onLetterSelected(String s) {
            // Looks up the first adapter index of the tapped letter; a letter with no brands has
            // no entry, so the list does not move.
            HashMap<String, Integer> letterPositions = brandAdapter.getLetterPositions();
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                brandListView.setSelection(position);
            }
        }

    }

}
