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
import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;

/**
 * 在地图上显示好友分享的位置（参数以 TAG 为键传入 ShareOfFriendBean）。
 */
public class ShareOfFriendsLocation extends BaseFragment {

    public static final String TAG = ShareOfFriendsLocation.class.getSimpleName();

    private SimpleMapView mapView;
    private AMap aMap;
    private Bundle savedState;
    private TextView nameView;
    private TextView addressView;
    private ShareOfFriendBean share;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        rootView = inflater.inflate(R.layout.fragment_share_of_friends_location, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        share = (ShareOfFriendBean) getArguments().getSerializable(TAG);
        mapView = (SimpleMapView) findViewById(R.id.map);
        nameView = (TextView) findViewById(R.id.tv_share_detail_name);
        addressView = (TextView) findViewById(R.id.tv_share_detail_address);
        // 只显示好友的位置，不显示自己的定位
        mapView.createMap(savedState, false);
        aMap = mapView.getMap();
    }

    @Override
    public void initData() {
        nameView.setText(share.getName());
        addressView.setText(share.getAddress());
        double latitude = ListUtils.parseDouble(share.getLatitude());
        double longitude = ListUtils.parseDouble(share.getLongitude());
        if (latitude != 0.0 && longitude != 0.0) {
            LatLng position = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0F));
            aMap.addMarker(new MarkerOptions().position(position).title(share.getUserNickname())
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0F)));
        } else {
            DialogUtils.showToast(getMActivity(), "无法获取位置信息");
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("好友位置");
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
