package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;

/**
 * 今日行程：今日行驶里程，并在地图上显示车辆最后的位置（均取自登录信息）。
 */
public class DrivingTrack extends BaseFragment {

    public static final String TAG = DrivingTrack.class.getSimpleName();

    private SimpleMapView mapView;
    private AMap aMap;
    private Bundle savedState;
    private TextView kilometersView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        rootView = inflater.inflate(R.layout.fragment_driving_track, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        mapView = (SimpleMapView) findViewById(R.id.map);
        kilometersView = (TextView) findViewById(R.id.txv_today_kilometers);
        mapView.createMap(savedState, false);
        aMap = mapView.getMap();
    }

    @Override
    public void initData() {
        LoginBean loginBean = getMActivity().getLoginBean();
        kilometersView.setText("今日行程 " + loginBean.getTodayKilometers() + " 公里");
        double latitude = ListUtils.parseDouble(loginBean.getLatitude());
        double longitude = ListUtils.parseDouble(loginBean.getLongitude());
        if (latitude != 0.0 && longitude != 0.0) {
            LatLng position = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0F));
            aMap.addMarker(new MarkerOptions().position(position).title(loginBean.getLastCarPosition())
                    .snippet(loginBean.getLastCarPositionUpdateTime())
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0F)));
        } else {
            DialogUtils.showToast(getMActivity(), "无法获取车辆位置");
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("今日行程");
        initTitleLeft();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.destroy();
    }
}
