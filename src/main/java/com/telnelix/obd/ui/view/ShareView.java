/*
 * Fragment for location sharing, with a map of the user's position ("my share") and a swipeable
 * list of locations that friends have shared. The lifecycle runs onCreateView to inflate, initView
 * to find views and build the map, initData to seed placeholders and bind the adapter, and
 * setListener to attach helper listener classes that reach back into this fragment's
 * package-private fields. onResume restores the unread badge and the tab saved in
 * "share_view_flag". Location fixes arrive in onLocation, which fills the name and address fields.
 * Friend shares load through friendShareCallback and are merged into shareList by success.
 */
package com.telnelix.obd.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.BaseFragment;
import com.telnelix.obd.ui.adapter.ShareOfFriendAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.LinkedList;
import java.util.Map;

/**
 * 分享界面视图。
 */
public class ShareView extends BaseFragment implements SimpleMapView.LocationCallback {

    public static final String TAG = ShareView.class.getSimpleName();

    /**
     * Kept from onCreateView so that initView can hand it to createMap.
     */
    private Bundle savedInstanceState;

    /**
     * onLocation moves the camera to a fix only while this is true, then clears it.
     */
    boolean firstLocate;

    LinearLayout myShareTab;

    RelativeLayout friendShareTab;

    RelativeLayout myShareLayout;

    RelativeLayout friendShareLayout;

    private RelativeLayout myShareDetailLayout;

    TextView myShareName;

    TextView myShareAddress;

    private TextView messageCount;

    /**
     * Last known position, taken from onLocation or from the coordinates saved in "share_data".
     */
    double longitude;

    double latitude;

    SwipListView listView;

    ShareOfFriendAdapter adapter;

    RelativeLayout headerView;

    RelativeLayout footerView;

    boolean isLoading;

    /**
     * Backing list shared with the adapter; the dismiss listener and success edit it in place, so
     * the adapter must be notified after each change.
     */
    LinkedList<ShareOfFriendBean> shareList = new LinkedList<>();

    private LoginBean loginBean;

    private LocationSource.OnLocationChangedListener locationListener;

    NavigationCallback friendShareCallback = new FriendShareCallback(this);

    NavigationCallback refreshCallback = new ShareRefreshCallback(this);

    JsResultCallback adapterCallback = new ShareListListener(this);

    private TextView titleText;

    TextView myShareText;

    TextView friendShareText;

    private AMap aMap;

    private SimpleMapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Inflated without attaching; the fragment machinery adds the returned root.
        rootView = LayoutInflater.from(getMActivity()).inflate(R.layout.view_share, container,
                false);
        return rootView;
    }

    @Override
    public void initView() {
        Logger.log("initView()..");
        View rootView = this.rootView;
        mapView = (SimpleMapView) rootView.findViewById(R.id.map);
        myShareTab = (LinearLayout) rootView.findViewById(R.id.ll_my_share);
        friendShareTab = (RelativeLayout) rootView.findViewById(R.id.ll_friend_share);
        myShareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_share);
        friendShareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_friends_share);
        myShareDetailLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_share_detail);
        myShareName = (TextView) rootView.findViewById(R.id.tv_my_share_name);
        myShareAddress = (TextView) rootView.findViewById(R.id.tv_my_share_address);
        messageCount = (TextView) rootView.findViewById(R.id.txv_message_count);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        myShareText = (TextView) rootView.findViewById(R.id.tv_my_share);
        friendShareText = (TextView) rootView.findViewById(R.id.tv_friend_share);
        listView = (SwipListView) rootView.findViewById(R.id.list_view);

        footerView = (RelativeLayout) LayoutInflater.from(getMActivity()).inflate(
                R.layout.loading_fooder, null);
        // Header and footer are inflated with no parent; only the header is added to the list, in
        // initData.
        headerView = (RelativeLayout) LayoutInflater.from(getMActivity()).inflate(
                R.layout.loading_header, null);

        MyLocationStyle myLocStyle = new MyLocationStyle();
        myLocStyle
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_red_maker));
        myLocStyle.strokeColor(Color.BLACK);

        mapView.createMap(savedInstanceState, myLocStyle);
        // With following off, the camera moves only through the explicit moveCamera calls in
        // initData and onLocation.
        mapView.setFollowLocation(false);
        mapView.setLocationCallback(this);

        aMap = mapView.getMap();

        mapView.setOnClickListener(new NoopClickListener(this));

        initTitle("分享");
        initTitleLeft();
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.resume();

        loginBean = getMActivity().getLoginBean();
        // The badge shows the login bean's unread friend-share count only when that count parses
        // above zero.
        if (ListUtils.parseInt(loginBean.getFriendShareNum()) > 0) {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(loginBean.getFriendShareNum());
        } else {
            messageCount.setVisibility(View.GONE);
        }

        Logger.log("onAttachedToWindow()..");
        loadLocationPush();

        // The tab flag defaults to "0" (my share); any other value opens the friend tab and
        // fetches its list.
        String shareFlag = LocalDataStore.getString(getMActivity(), "local_data",
                "share_view_flag", "0");
        if ("0".equals(shareFlag)) {
            myShareLayout.setVisibility(View.VISIBLE);
            friendShareLayout.setVisibility(View.GONE);
            myShareTab.setBackgroundResource(R.drawable.imb_share_left_f);
            friendShareTab.setBackgroundResource(R.drawable.imb_share_right);
            myShareText.setTextColor(getResources().getColor(R.color.white));
            friendShareText.setTextColor(getResources().getColor(R.color.green));
        } else {
            friendShareLayout.setVisibility(View.VISIBLE);
            myShareLayout.setVisibility(View.GONE);
            myShareTab.setBackgroundResource(R.drawable.imb_share_left);
            friendShareTab.setBackgroundResource(R.drawable.imb_share_right_f);
            friendShareText.setTextColor(getResources().getColor(R.color.white));
            myShareText.setTextColor(getResources().getColor(R.color.green));
            DialogUtils.showLoading(getMActivity());
            getMActivity().postRequest("/tbox/friendShare", friendShareCallback);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log("onDetachedFromWindow()..");
        // The map is paused both here and in onPause.
        pauseMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log("onSaveInstanceState()..");
        // The map is paused before its state is written into outState.
        mapView.pause();
        mapView.saveState(outState);
    }

    @Override
    public void initData() {

        // Placeholder text stays until onLocation gets a fix with a non-empty description.
        myShareName.setText("定位中...");
        myShareAddress.setText("正在获取您的位置");
        String longS = LocalDataStore.getString(getMActivity(), "share_data",
                "share_longitude");
        longitude = ListUtils.parseDouble(longS);
        String latS = LocalDataStore.getString(getMActivity(), "share_data",
                "share_latitude");
        latitude = ListUtils.parseDouble(latS);
        // The camera jumps to the saved point at zoom 14 only when both parsed coordinates are
        // nonzero.
        if (longitude != 0 && latitude != 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }

        adapter = new ShareOfFriendAdapter(getMActivity(), shareList);
        // The header is added before setAdapter, which older ListView versions require for
        // headers.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("onPause().....");
        pauseMap();
    }

    @Override
    public void setListener() {
        myShareTab.setOnClickListener(new MyShareTabClickListener(this));
        friendShareTab.setOnClickListener(new FriendShareTabClickListener(this));
        myShareDetailLayout.setOnClickListener(new MyShareDetailClickListener(this));
        listView.setOnDismissCallback(new FriendShareDismissListener(this));
        listView.setOnItemClickListener(new FriendShareItemClickListener(this));
        listView.setOnScrollListener(new ShareScrollListener(this));
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        if (amapLocation != null) {
            Bundle bundle = amapLocation.getExtras();
            if (null == bundle) {
                return;
            }

            String locate = bundle.getString("desc");
            if (TextUtils.isEmpty(locate)) {
                return;
            }

            // 以最后一个空格分隔的部分作为名称，其余作为地址
            String[] splits = locate.split(" ");
            if (splits.length <= 1) {
                myShareName.setText(locate);
                myShareAddress.setText(locate);
            } else {
                String area = splits[splits.length - 1];
                String address = locate.replace(area, "");
                myShareName.setText(area);
                myShareAddress.setText(address);
            }

            // 首次定位，移动至位置
            if (firstLocate) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 14);

                aMap.moveCamera(update);
                firstLocate = false;
            }

            // The fix is recorded after the camera check, so a later tap on the detail row saves
            // the newest position.
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            Logger.log("latitude:" + latitude + " longitude:" + longitude);
        } else {
            myShareName.setText("无法定位");
            myShareAddress.setText("无法确定您的位置");
        }

        // A fix is forwarded to the map's location listener only when both the listener and the
        // fix exist.
        if (locationListener != null && amapLocation != null) {
            locationListener.onLocationChanged(amapLocation);
        }
    }

    final void pauseMap() {
        mapView.pause();
    }

    /**
     * Handles a parsed friend-share reply. Items from "data" are placed before the existing ones,
     * and the union is deduplicated by ListUtils.distinct and written back into shareList, so the
     * adapter keeps the same list instance. An empty result shows a toast instead.
     */
    @Override
    public void success(Map<String, String> result) {
        String data = result.get("data");
        LinkedList<ShareOfFriendBean> list = JsonUtils.parseList(data, LinkedList.class,
                ShareOfFriendBean.class);
        if (!ListUtils.isEmpty(list)) {
            list.addAll(shareList);
            shareList.clear();
            shareList.addAll(ListUtils.distinct(list));
            adapter.notifyDataSetChanged();
        } else {
            DialogUtils.showToast(getMActivity(), "还没有好友给你分享位置哦");
        }
    }

    /**
     * 好友分享消息数减一。
     */
    final void decrementMessageCount() {
        int c = ListUtils.parseInt(messageCount.getText().toString());
        if (c > 0) {
            messageCount.setText(Integer.toString(c - 1));
            messageCount.setVisibility(View.VISIBLE);
            LoginBean loginBean = getMActivity().getLoginBean();
            loginBean.setFriendShareNum(Integer.toString(c - 1));
            getMActivity().saveLoginBean(loginBean);
        } else {
            messageCount.setVisibility(View.GONE);
        }
        Logger.log("消息数改变：" + c + "--" + messageCount.getText().toString());
    }

    /**
     * 查看是否有位置推送过来，更新位置。
     */
    private void loadLocationPush() {
        String flag = LocalDataStore.getString(getMActivity(), "local_data",
                "location_share");
        Logger.log("推送进来? flag = " + flag);
        // The pushed-location flag is handled by LocationShareRunnable, which runs on the main
        // thread 200 ms later through the map view.
        mapView.postDelayed(new LocationShareRunnable(this, flag), 200L);
    }
}
