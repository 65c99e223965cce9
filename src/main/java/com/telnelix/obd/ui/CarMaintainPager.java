/*
 * One page of the maintenance plan: it lists the items due at a given mileage and shows how far
 * away that mileage is. newInstance stores the target mileage string under the TAG key and a
 * MaintainBean under "cur". initView adds a list header and keeps the bean, and initData builds
 * the adapter from the bean and fills the header texts from the arguments and the logged-in user.
 * onDestroy blanks a local-store entry keyed by the bean's car id.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.MaintainBean;
import com.telnelix.obd.ui.adapter.MaintainPagerAdapter;

public class CarMaintainPager extends BaseFragment {
    public static final String TAG = CarMaintainPager.class.getSimpleName();

    public static final String KEY_CAR_MAIN_ID = "carMainId";
    private static final String KEY_CURRENT = "cur";

    private ListView listView;
    private TextView totalKmText;
    private TextView remainKmText;
    private TextView titleText;

    private RelativeLayout headerView;
    private MaintainPagerAdapter adapter;

    private MaintainBean maintainBean;

    public static CarMaintainPager newInstance(String nextTime, MaintainBean cur) {
        CarMaintainPager fragment = new CarMaintainPager();
        Bundle bundle = new Bundle();
        // The mileage has to parse with Double.parseDouble, since initData does arithmetic on it.
        bundle.putString(TAG, nextTime);
        bundle.putSerializable(KEY_CURRENT, cur);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_maintain_pager, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        this.listView = (ListView) this.findViewById(R.id.list_view);
        this.headerView = (RelativeLayout) LayoutInflater.from(getMActivity()).inflate(R.layout.fragment_car_maintain_list_header, null);
        // The header is added here, before initData calls setAdapter, which older ListView
        // versions require.
        this.listView.addHeaderView(headerView);
        // Kept in a field because onDestroy needs the car id, while initData works on its own
        // local copy.
        this.maintainBean = (MaintainBean) this.getArguments().getSerializable(KEY_CURRENT);
        this.totalKmText = (TextView) this.findViewById(R.id.txvContent1);
        this.remainKmText = (TextView) this.findViewById(R.id.txvContent2);
        this.titleText=(TextView)this.findViewById(com.quavitec.android.R.id.title);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        MaintainBean maintainBean = (MaintainBean) bundle.getSerializable(KEY_CURRENT);

        adapter = new MaintainPagerAdapter(getMActivity(), maintainBean);
        listView.setAdapter(adapter);

        LoginBean user = getMActivity().getLoginBean();
        this.totalKmText.setText(new StringBuilder().append(user.getTotalKilometers()).append("km").toString());

        // Remaining km is target minus the user's total, cut at the decimal point: target "10000"
        // and total "8234.6" give about 1765.4, shown as 1765km; a negative result such as -12.5
        // shows as -12km.
        String remainStr = String.valueOf(Double.parseDouble(bundle.getString(TAG)) - Double.parseDouble(user.getTotalKilometers()));
        if (remainStr.indexOf(".") != -1) {
            remainStr = remainStr.substring(0, remainStr.indexOf("."));
        }
        this.remainKmText.setText(new StringBuilder().append(remainStr).append("km").toString());
        titleText.setText("到达"+bundle.getString(TAG)+"km, 所需保养项目如下：");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes an empty string under carMainId_ plus the car id in local_data.
        LocalDataStore.putValue(getMActivity(), "local_data", KEY_CAR_MAIN_ID + "_" + maintainBean.getCarMainId(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
