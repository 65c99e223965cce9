/*
 * Builds the home screen: a header with avatar, plate number, message and phone buttons, a cycling
 * banner, and a four-column grid of feature tiles. On every attach the stored login record is
 * parsed again, initData pushes its message count, plate, avatar and mileage into the views, and
 * setupAdapter builds the tile list and its adapter once. initData and applyHomePager update tiles
 * 4, 5 and 11 by position, so those indices depend on the order in buildTiles. Tile clicks are
 * sorted by title in onItemClick. refresh logs in again with the stored credentials and asks for
 * banners, which come back through the banner callbacks.
 */
package com.telnelix.obd.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.HomeBannerBean;
import com.telnelix.obd.bean.HomeBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.customView.cyclepager.CycleViewPager;
import com.telnelix.obd.route.PageRouter;
import com.telnelix.obd.ui.BuyWebViewPackage;
import com.telnelix.obd.ui.CarInfo;
import com.telnelix.obd.ui.CustomerService;
import com.telnelix.obd.ui.DrivingRecord;
import com.telnelix.obd.ui.DrivingTrack;
import com.telnelix.obd.ui.FlowQuery;
import com.telnelix.obd.ui.IllegalCommission;
import com.telnelix.obd.ui.MessageCenter;
import com.telnelix.obd.ui.MoreMyInfo;
import com.telnelix.obd.ui.TravelChart;
import com.telnelix.obd.ui.TravelViewCar;
import com.telnelix.obd.ui.WebForTuhu;
import com.telnelix.obd.ui.adapter.HomeAdapter;
import com.telnelix.obd.ui.widget.CircleImageView;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.umeng.analytics.MobclickAgent;
import com.android.http.NavigationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeView extends BaseFrameView implements View.OnClickListener, CycleViewPager.OnBannerClickListener, HomeAdapter.OnItemClickListener {
    public static final String TAG = HomeView.class.getSimpleName();
    /**
     * Tile titles, which are also the keys onItemClick compares against to decide each tile's side
     * effects, so changing a label changes click behaviour.
     */
    public static final String REMOTE_CTRL_TITLE = "远程控制";
    public static final String AROUND_TITLE = "周边出行";
    public static final String SOKU_TITLE = "嗖酷";
    public static final String MALL_TITLE = "途虎商城";
    public static final String MONTH_MILEAGE_TITLE = "当月行程 Km";
    public static final String DAY_MILEAGE_TITLE = "今日行程 Km";
    public static final String BUY_MEMBER_TITLE = "买套餐";
    public static final String FLOW_QUERY_TITLE = "查流量";
    public static final String OIL_STATION_TITLE = "加油站";
    public static final String PARKING_TITLE = "停车场";
    public static final String FIND_SHOP_TITLE = "找门店";
    public static final String ILLEGAL_TITLE = "查违章";

    private CircleImageView headImage;
    private TextView carNumberText;
    private ImageView messageButton;
    private ImageView phoneButton;
    private ImageView messageIcon;
    private CycleViewPager bannerPager;
    private HomeAdapter tileAdapter;
    private RecyclerView tileList;
    /**
     * Makes sure loadBanner runs only on the first attach to a window, not on later re-attaches.
     */
    private boolean firstLoad = true;
    /**
     * A zero in either coordinate means no location yet: initData asks for one again, and the oil
     * and parking tiles refuse to open.
     */
    double latitude, longitude;
    private List<HomeBean> tiles = new ArrayList<>();
    private List<HomeBannerBean.BannerAttr> bannerList = null;
    private HomeBannerBean.BannerAttr bannerContent = null;

    LoginBean loginBean;

    /**
     * Each callback gets this view so its result can be applied back to the screen.
     */
    private NavigationCallback parkJsonCallback = new ParkJsonCallback(this);//自定义回调
    private NavigationCallback oilJsonCallback = new OilJsonCallback(this);//自定义回调
    private NavigationCallback autoLoginCallback = new AutoLoginCallback(this);//自定义回调

    public HomeView(Context context) {
        super(context);
        firstLoad = true;
        initView();
        setListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The login record is parsed again on each attach so that values stored since the last
        // attach show up in initData and buildTiles.
        loginBean = JsonUtils.parseObject(LoginBean.class, LocalDataStore.getString(getActivity(), "local_data", "login"));
        initData();
        // initData runs before setupAdapter, so on the first attach tileAdapter is still null and
        // the mileage tiles take their values from buildTiles instead.
        setupAdapter();
        if (firstLoad) {
            firstLoad = false;
            loadBanner();
        }
    }

    @Override
    public void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.view_home2, this);
        headImage = (CircleImageView) findViewById(R.id.img_head);
        headImage.setBorderColor(Color.parseColor("#7ca027"));
        carNumberText = (TextView) findViewById(R.id.tv_car_number);
        messageButton = (ImageView) findViewById(R.id.btn_message);
        phoneButton = (ImageView) findViewById(R.id.btn_mphone);
        messageIcon = (ImageView) findViewById(R.id.iv_message);
        bannerPager = (CycleViewPager) findViewById(R.id.fragment_banner);
        tileList = (RecyclerView) findViewById(R.id.lv_list);
        tileList.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        // The banner height follows the screen width at a fixed ratio; for example, a 1080 px wide
        // display gives 1080 * 0.41677 = 450.1, which truncates to 450 px.
        int imageWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float ratio = 0.41677F;
        bannerPager.setSize(imageWidth, (int) (imageWidth * ratio));
    }

    private void requestLocation() {
        new com.telnelix.obd.utils.AsyncLoader(getActivity()).startLocation(new LocationCallback(this));
    }

    @Override
    public void initData() {
        super.initData();
        // Either coordinate still at zero starts another location request.
        if (latitude == 0 || longitude == 0) {
            requestLocation();
        }
        int msgNum = ListUtils.parseInt(loginBean.getMessageNum());
        // The unread badge is shown only for a count above zero.
        messageIcon.setVisibility(msgNum > 0 ? View.VISIBLE : View.GONE);

        String number = loginBean.getCarNum();
        if (TextUtils.isEmpty(number)) {
            carNumberText.setText("添加车辆");
        } else {
            carNumberText.setText(number);
        }
        Log.d("HomeView", "iniData::" + loginBean.getImg());
        getActivity().getImageCache().setCacheEnabled(false);
        getActivity().getImageCache().display(loginBean.getImg(), headImage);
        // The adapter is only set on a re-attach, when the tiles already exist. Position 4 is the
        // month tile, which shows total kilometers, and position 5 is the day tile, which shows
        // today's kilometers.
        if (tileAdapter != null) {
            HomeBean dayMile, monthMile;
            dayMile = tiles.get(4);
            monthMile = tiles.get(5);
            // The viewType 2 check makes sure the position still holds a mileage tile before its
            // text is replaced.
            if (dayMile.viewType == 2) {
                // A user status of "0" or a missing value shows the dash placeholder instead of a
                // number.
                if ("0".equals(loginBean.getUserStatus()) || TextUtils.isEmpty(loginBean.getTotalKilometers())) {
                    dayMile.content = "— —";
                } else {
                    dayMile.content = loginBean.getTotalKilometers();
                }
                tileAdapter.notifyItemChanged(4);
            }
            if (monthMile.viewType == 2) {
                if ("0".equals(loginBean.getUserStatus()) || TextUtils.isEmpty(loginBean.getTodayKilometers())) {
                    monthMile.content = "— —";
                } else {
                    monthMile.content = loginBean.getTodayKilometers();
                }
                tileAdapter.notifyItemChanged(5);
            }
        }
    }


    @Override
    public void setListener() {
        super.setListener();
        headImage.setOnClickListener(this);
        carNumberText.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
    }


    /**
     * Tiles are rebuilt when the list is empty or no adapter exists yet. The adapter is created
     * only once, with the screen width passed in for sizing the items.
     */
    private void setupAdapter() {
        if (ListUtils.isEmpty(tiles) || tileAdapter == null) {
            buildTiles();
            if (tileAdapter == null) {
                tileAdapter = new HomeAdapter(getActivity(), tiles, getActivity().getWindowManager().getDefaultDisplay().getWidth());
                tileList.setAdapter(tileAdapter);
                tileAdapter.setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_car_number:
                startPage(CarInfo.class, CarInfo.TAG);
                break;
            case R.id.img_head:
                startPage(MoreMyInfo.class, MoreMyInfo.TAG);
                break;
            case R.id.btn_mphone:
                startPage(CustomerService.class, CustomerService.TAG);
                break;
            case R.id.btn_message:
                startPage(MessageCenter.class, MessageCenter.TAG);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, HomeBean t) {
        if (MALL_TITLE.equals(t.title)) {
            MobclickAgent.onEvent(getActivity(), "tuhu_home");
            // Both the mall tile and the find-shop tile open WebForTuhu, and this static pageType
            // is what tells the two apart.
            WebForTuhu.pageType = WebForTuhu.PageType.mall;
        } else if (FIND_SHOP_TITLE.equals(t.title)) {
            MobclickAgent.onEvent(getActivity(), "tuhu_shop");
            WebForTuhu.pageType = WebForTuhu.PageType.around;
        } else if (MONTH_MILEAGE_TITLE.equals(t.title)) {
            // Stores "0" under chart_from in the shared prefs before the chart page opens from
            // this tile.
            LocalDataStore.putValue(getActivity(), "local_data", "chart_from", "0");
        } else if (ILLEGAL_TITLE.equals(t.title)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "wzcx");
            getActivity().showFragmentWithArguments(t.nextFragment, t.nextFragmentTag, 1, true, bundle);
            return;
        } else if (OIL_STATION_TITLE.equals(t.title)) {
            // Without a location the tile shows a toast and stays put. Otherwise the coordinates
            // go into prefs as strings for the map page to read.
            if (longitude == 0 || latitude == 0) {
                DialogUtils.showToast(getActivity(), "当前网络不给力");
                return;
            }
            LocalDataStore.putValue(getActivity(), "local_data", "mapOilLat", Double.toString(latitude));
            LocalDataStore.putValue(getActivity(), "local_data", "mapOilLon", Double.toString(longitude));
        } else if (PARKING_TITLE.equals(t.title)) {
            if (longitude == 0 || latitude == 0) {
                DialogUtils.showToast(getActivity(), "当前网络不给力");
                return;
            }
            LocalDataStore.putValue(getActivity(), "local_data", "mapParkLat", Double.toString(latitude));
            LocalDataStore.putValue(getActivity(), "local_data", "mapParkLon", Double.toString(longitude));
        }
        // Any tile with both a target page and a tag is opened. A tile without a target, if it is
        // the viewType 4 banner tile, passes the current bannerContent to the banner click handler
        // instead.
        if (t.nextFragment != null && t.nextFragmentTag != null) {
            startPage(t.nextFragment, t.nextFragmentTag);
        } else if (t.viewType == 4) {
            handleBannerClick(bannerContent);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        Log.d(TAG, "check--> refresh");
        String userName, pwd;
        userName = LocalDataStore.getString(getActivity(), "local_data", "username");
        pwd = LocalDataStore.getString(getActivity(), "local_data", "password");
        // Nothing happens unless both a username and a password are stored. The loading dialog is
        // shown before the login request, and banners are requested along with it.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            DialogUtils.showLoading(getActivity());
            autoLogin(userName, pwd);
            requestBanner();
        }
    }

    /**
     * The order here sets the indices used elsewhere: 4 and 5 are the mileage tiles and 11 is the
     * banner tile (viewType 4), whose image comes from bannerContent when one is loaded, and
     * otherwise an empty string.
     */
    private void buildTiles() {
        tiles = new ArrayList<>();
        tiles.add(new HomeBean(1, AROUND_TITLE, null, R.drawable.imv_around, PageRouter.getTravelViewClass(loginBean), PageRouter.getTravelViewTag(loginBean)));
        tiles.add(new HomeBean(1, REMOTE_CTRL_TITLE, null, R.drawable.imv_remote_ctrl, DrivingRecord.class, DrivingRecord.TAG));
        tiles.add(new HomeBean(1, SOKU_TITLE, null, R.drawable.imv_soku, TravelViewCar.class, TravelViewCar.SIMPLE_NAME));
        tiles.add(new HomeBean(1, MALL_TITLE, null, R.drawable.imv_tuhu_mall, WebForTuhu.class, WebForTuhu.TAG));
        tiles.add(new HomeBean(2, MONTH_MILEAGE_TITLE, loginBean.getTotalKilometers(), R.drawable.bg_month_mileage, TravelChart.class, TravelChart.TAG));
        tiles.add(new HomeBean(2, DAY_MILEAGE_TITLE, loginBean.getTodayKilometers(), R.drawable.bg_day_mileage, DrivingTrack.class, DrivingTrack.TAG));
        tiles.add(new HomeBean(3, BUY_MEMBER_TITLE, null, R.drawable.imv_buy_member, BuyWebViewPackage.class, BuyWebViewPackage.TAG));
        tiles.add(new HomeBean(3, FLOW_QUERY_TITLE, null, R.drawable.imv_query_flow, FlowQuery.class, FlowQuery.TAG));
        tiles.add(new HomeBean(3, OIL_STATION_TITLE, null, R.drawable.imv_oil_station, PageRouter.getOilStationClass(loginBean), PageRouter.getOilStationTag(loginBean)));
        tiles.add(new HomeBean(3, PARKING_TITLE, null, R.drawable.imv_park, PageRouter.getParkClass(loginBean), PageRouter.getParkTag(loginBean)));
        tiles.add(new HomeBean(3, FIND_SHOP_TITLE, null, R.drawable.imv_find_shop, WebForTuhu.class, WebForTuhu.TAG));
        tiles.add(new HomeBean(4, null, null, 0, bannerContent == null ? "" : bannerContent.getImageUrl(), null, null));
        tiles.add(new HomeBean(3, ILLEGAL_TITLE, null, R.drawable.imv_illegal, IllegalCommission.class, IllegalCommission.className));
    }

    private void autoLogin(String userName, String pwd) {
        // The login token is derived from the device id. Name and token are URL-encoded into the
        // query, while the password goes as a POST parameter, and the reply goes to
        // autoLoginCallback.
        String usePhoneInfo = TokenUtils.createToken(AppUtils.getDeviceId(getActivity()));

        String loginUrl = "/obd/login?name=" + ListUtils.encode(userName) + "&token=" + ListUtils.encode(usePhoneInfo);
        getActivity().postRequestWithParams(loginUrl, autoLoginCallback, Collections.singletonMap("password", pwd));
    }

    @Override
    public void onBannerLoaded(List<HomeBannerBean.DataBean> data) {
        // Success and failure both apply the home page of the first entry, so data must hold at
        // least one element.
        applyHomePager(data.get(0).getHomePage());
    }

    @Override
    public void onBannerLoadFailed(List<HomeBannerBean.DataBean> data) {
        applyHomePager(data.get(0).getHomePage());

    }

    @Override
    public void onBannerEmpty() {

    }

    @Override
    public void onBannerClick(String url, int position, View view) {
        // The pager's positions run one ahead of bannerList, so position 1 maps to
        // bannerList.get(0).
        handleBannerClick(bannerList.get(position - 1));
    }

    private void applyHomePager(HomeBannerBean.HomePager pager) {
        bannerList = pager.getBanner();
        // An empty banner list returns early. bannerList has already been replaced, but
        // bannerContent, tile 11 and the pager keep their earlier state.
        if (ListUtils.isEmpty(bannerList)) {
            return;
        }
        bannerContent = pager.getContent();
        // Tile 11 gets the new content image only once the tiles are built and that position still
        // holds the banner tile.
        if (!ListUtils.isEmpty(tiles)) {
            HomeBean t = tiles.get(11);
            if (t.viewType == 4) {
                t.imageUri = bannerContent.getImageUrl();
                tileAdapter.notifyItemChanged(11);
            }
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            urls.add(bannerList.get(i).getImageUrl());
        }
        // Swiping is turned on only when there is more than one banner, and the pager then starts
        // auto-scrolling through the image URLs.
        bannerPager.setPagerScrollable(bannerList.size() > 1);
        bannerPager.setUrlsWithListener(urls, this, ImageView.ScaleType.FIT_CENTER);
        bannerPager.startAutoScroll();
    }
}
