/*
 * Shows the vehicle's fault records in a ListView, one row per record with a title, a detail text
 * and a date. The records come either ready-made from the fragment arguments or from a POST to
 * /obd/lookObdFault, whose reply carries them as JSON text under "data". Both paths wrap the list
 * in a new FaultAdapter and set it on the ListView. That ListView must already be bound by
 * initView before initData or the request callback sets the adapter.
 */
package com.telnelix.obd.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarDetectBean;
import com.telnelix.obd.bean.CarInfoBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆检测
 */
public class CarDetect extends BaseFragment {
    public static final String TAG = CarDetect.class.getSimpleName();
    ListView listView;
    LinearLayout emptyTipLayout;//空提示

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_car_detect, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.car_detect_list);
        emptyTipLayout = (LinearLayout) findViewById(R.id.ll_empty_tip);
    }

    @Override
    public void initData() {
        // A true FaultList.CLASS_NAME flag means the caller already holds the fault list under "data". If
        // that flag is set but the list is absent, nothing is shown and no request is made.
        if (getArguments() != null && getArguments().getBoolean(FaultList.CLASS_NAME)) {
            if (getArguments().getSerializable("data") != null) {
                // The cast is unchecked, so the caller must have stored a List of CarDetectBean
                // under "data"; any other serializable value fails only when rows are drawn.
                List<CarDetectBean> data = (List<CarDetectBean>) getArguments().getSerializable("data");
                listView.setAdapter(new FaultAdapter(data));
            }
        } else {//第一次进入自己获取数据
            // The loading dialog opens before the request; nothing in this class closes it.
            DialogUtils.showLoading(getMActivity());
            Map<String, String> map = new HashMap<>();
            // The cached login is JSON text stored under key "login" in the "local_data" store.
            // When it is empty or absent, no guid is added and the request still goes out with an
            // empty parameter map.
            String login = LocalDataStore.getString(getMActivity(), "local_data", "login");
            if (!TextUtils.isEmpty(login)) {
                // The server identifies the car by the login's meid value, sent as "guid".
                map.put("guid", JsonUtils.parseObject(LoginBean.class, login).getMeid());
            }
            getMActivity().postRequestWithParams("/obd/lookObdFault", requestCallback, map);
        }
    }

    @Override
    public void setListener() {

    }


    /**
     * 故障数据请求回调
     */
    private NavigationCallback requestCallback = new NavigationCallback() {

        @Override
        public void onSuccess(String json) {
            // The reply is parsed twice: first as a flat map, then its "data" entry, itself JSON
            // array text, is parsed into beans. If parsing yields null, the list keeps whatever
            // adapter it had.
            Map<String, String> map = JsonUtils.parseMap(json);
            String content = map.get("data");
            List<CarDetectBean> data = JsonUtils.parseList(content, ArrayList.class, CarDetectBean.class);
            if (data != null) {
                listView.setAdapter(new FaultAdapter(data));
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("故障检测");
        initTitleLeft();
    }

    class FaultAdapter extends BaseAdapter {
        List<CarDetectBean> beans;

        public FaultAdapter(List<CarDetectBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans == null ? null : beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell records apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder caches the three TextViews on a recycled row, so findViewById runs only
            // when a row is first inflated.
            ViewHolder holder = null;
            CarDetectBean bean = (CarDetectBean) getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getMActivity(), R.layout.fragment_car_detect_list_item, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.car_detect_title_tv);
                holder.bottomText = (TextView) convertView.findViewById(R.id.car_detect_bottom_tv);
                holder.contentText = (TextView) convertView.findViewById(R.id.car_detect_content_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The literal is on the left, so a null name takes the else branch and does not throw.
            // Only that exact name gets the first colour; every other name gets the second.
            if ("暂无故障".equals(bean.getName())) {
                holder.titleText.setTextColor(Color.parseColor("#91bb2e"));
            } else {
                holder.titleText.setTextColor(Color.parseColor("#f08d2b"));
            }
            holder.titleText.setText(bean.getName());
            // Each '#' in the detail text becomes a line break, so "A#B" shows as two lines.
            // getData must not return null.
            holder.contentText.setText(bean.getData().replace("#", "\n"));
            holder.bottomText.setText(bean.getDate());
            return convertView;
        }

        class ViewHolder {
            TextView titleText, contentText, bottomText;

        }
    }
}
