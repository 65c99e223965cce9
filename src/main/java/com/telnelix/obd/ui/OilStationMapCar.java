package com.telnelix.obd.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FragmentOilPaper;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加油站地图（绑定车机）：附近加油站的编号标记和卡片，卡片上滑后把加油站下发到车机（/tbox/navi）。
 */
@SuppressLint("NewApi")
public class OilStationMapCar extends BaseFragment implements View.OnClickListener, AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener, ArrowCallback {

	public static final String TAG = OilStationMapCar.class.getSimpleName();

	SimpleMapView mapView;
	AMap aMap;
	private Bundle savedState;

	ViewPager pager;
	View headerView;
	View footerView;
	RelativeLayout loadingLayout;
	RelativeLayout resultLayout;
	ImageView hiddenView;
	RelativeLayout carContainer;
	ImageView carIcon;
	private ImageView arrowImage;

	private ImageView resultImage;
	private ImageView resultIcon;
	private TextView resultText;
	private TextView resultTip;
	private Button confirmButton;

	SoundPool soundPool;
	int soundId;

	private String latitude;
	private String longitude;
	private String sendingText = "发送中...";

	List<OilStationBean> stations = new ArrayList<OilStationBean>();
	List<FragmentOilPaper> papers = new ArrayList<FragmentOilPaper>();

	// 地图上的加油站位置，首次定位后按它们的范围调整视野
	boolean firstFix = true;
	List<LatLng> locations = new ArrayList<LatLng>();
	LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
	private HashMap<String, String> indexByMarkerId = new HashMap<String, String>();
	private int selectedIndex = 0;
	private AMapLocation location;

	static OilStationBean selectedStation;

	private NavigationCallback fetchHandler = new OilStationMapCarFetchHandler(this);
	private NavigationCallback loadHandler = new OilStationMapCarLoadHandler(this);
	JsResultCallback mapCallback = new OilStationMapCarCallback(this);
	JsResultCallback jsonCallback = new OilStationMapCarStateCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_oil_station_map_car, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		pager = (ViewPager) findViewById(R.id.viewPager);
		headerView = pager;
		footerView = findViewById(R.id.tv_up_tip);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_poi_search);
		resultLayout = (RelativeLayout) findViewById(R.id.rl_send_result);
		resultImage = (ImageView) findViewById(R.id.iv_result);
		resultIcon = (ImageView) findViewById(R.id.iv_result_icon);
		resultText = (TextView) findViewById(R.id.tv_result);
		resultTip = (TextView) findViewById(R.id.tv_result_tip);
		confirmButton = (Button) findViewById(R.id.btn_poi_conform);
		hiddenView = (ImageView) findViewById(R.id.viewHoder);
		carContainer = (RelativeLayout) findViewById(R.id.carImgCon);
		carIcon = (ImageView) findViewById(R.id.ivCar);
		arrowImage = (ArowImageView) findViewById(R.id.ivArrow);

		if (mapView != null) {
			mapView.destroy();
		}
		mapView = (SimpleMapView) findViewById(R.id.map);
		mapView.createMap(savedState);
		aMap = mapView.getMap();
		mapView.setLocationCallback(new OilStationMapCarLocationListener(this));
	}

	@Override
	public void initData() {
		// 首页定位时保存的经纬度
		latitude = LocalDataStore.getString(getMActivity(), "local_data", "mapOilLat", latitude);
		longitude = LocalDataStore.getString(getMActivity(), "local_data", "mapOilLon", longitude);
		Map<String, String> params = new HashMap<String, String>();
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		getMActivity().postRequestWithParams("/tbox/stations", fetchHandler, params);
	}

	@Override
	public void setListener() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("加油站");
		initTitleLeft();
		initTitleRight(R.drawable.imb_travel_list_selecter, this);
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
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
		soundPool.unload(soundId);
		soundPool.release();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_btn:
			getMActivity().showFragment(OilStationListCar.class, OilStationListCar.TAG, 1, true);
			break;
		}
	}

	/**
	 * 按当前位置重算各加油站的距离（显示在标记的信息窗里），并重画标记
	 */
	final void refreshDistances(List<OilStationBean> stations, AMapLocation location) {
		this.location = location;
		addMarkers(stations);
	}

	// 选中的加油站用另一种标记
	private void addMarkers(List<OilStationBean> stations) {
		if (ListUtils.isEmpty(stations)) {
			return;
		}
		aMap.clear();
		indexByMarkerId.clear();
		LatLng here = location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
		for (int i = 0; i < stations.size(); i++) {
			OilStationBean station = stations.get(i);
			LatLng latLng = new LatLng(Double.parseDouble(station.getLatitude()),
					Double.parseDouble(station.getLongitude()));
			if (!locations.contains(latLng)) {
				locations.add(latLng);
				boundsBuilder.include(latLng);
			}
			View markerView = i == selectedIndex ? createCurrentMarkerView(String.valueOf(i + 1))
					: createMarkerView(String.valueOf(i + 1));
			MarkerOptions options = new MarkerOptions().position(latLng).title(station.getName())
					.icon(BitmapDescriptorFactory.fromView(markerView));
			if (here != null) {
				options.snippet("大约距离" + (int) AMapUtils.calculateLineDistance(here, latLng) + "米");
			}
			Marker marker = aMap.addMarker(options);
			indexByMarkerId.put(marker.getId(), String.valueOf(i));
		}
	}

	public View createMarkerView(String index) {
		View markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);
		((TextView) markerView.findViewById(R.id.txv_name)).setText(index);
		return markerView;
	}

	public View createCurrentMarkerView(String index) {
		View markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_curr_view, null);
		((TextView) markerView.findViewById(R.id.txv_name)).setText(index);
		return markerView;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedIndex = Integer.parseInt(indexByMarkerId.get(marker.getId()));
		pager.setCurrentItem(selectedIndex);
		addMarkers(stations);
		return false;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public void flyBitmap(Bitmap bitmap) {
		footerView.setVisibility(View.INVISIBLE);
		pager.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		hiddenView.setImageBitmap(bitmap);
		hiddenView.setVisibility(View.VISIBLE);

		// 卡片从翻页区中心飞到小车容器中心
		float endY = (carContainer.getY() + carContainer.getHeight() / 2)
				- (pager.getY() + pager.getHeight() / 2);
		AnimatorSet flyAnim = new AnimatorSet();
		flyAnim.play(ObjectAnimator.ofFloat(hiddenView, "translationY", 0f, endY))
				.with(ObjectAnimator.ofFloat(hiddenView, "rotation", 0f, 180f))
				.with(ObjectAnimator.ofFloat(hiddenView, "alpha", 1f, 0.1f))
				.with(ObjectAnimator.ofFloat(hiddenView, "scaleX", 1f, 0.05f))
				.with(ObjectAnimator.ofFloat(hiddenView, "scaleY", 1f, 0.05f));
		flyAnim.setDuration(1000);
		flyAnim.addListener(new OilStationCarAnimListener(this));
		flyAnim.start();
	}

	@Override
	public void showArrow() {
		arrowImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		arrowImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * 卡片飞走后把小车容器拉高到 newHeight，结束时下发加油站
	 */
	final void adjustLayoutAfterAnimation(int newHeight) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carContainer.getLayoutParams();
		ValueAnimator heightAnim = ValueAnimator.ofInt(carContainer.getHeight(), newHeight);
		heightAnim.setDuration(500);
		heightAnim.addUpdateListener(new OilStationCarLayoutUpdater(this, params));
		heightAnim.addListener(new OilStationCarScaleAnimListener(this, newHeight));
		heightAnim.start();
	}

	/**
	 * 把选中的加油站下发到车机；没有选中时什么也不做
	 */
	final void showStationDetail() {
		if (selectedStation != null) {
			DialogUtils.showCustomTip(getMActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			params.put("lon", selectedStation.getLongitude());
			params.put("lat", selectedStation.getLatitude());
			params.put("address", selectedStation.getAddress());
			params.put("name", selectedStation.getName());
			getMActivity().postRequestWithParams("/tbox/navi", loadHandler, params);
		}
	}

	// 重新发送
	final void refresh() {
		showStationDetail();
	}

	final void showResult() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getString(R.string.tv_send_result_succ));
		resultTip.setText(getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getResources().getColor(R.color.green));
		confirmButton.setOnClickListener(new OilStationCarBackClick(this));
	}

	final void showError() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getString(R.string.tv_send_result_fail));
		resultTip.setText(getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getString(R.string.btn_poi_resend));
		resultText.setTextColor(getResources().getColor(R.color.black));
		confirmButton.setOnClickListener(new OilStationMapCarRefreshListener(this));
	}

	public static void setSelectedStation(OilStationBean station) {
		OilStationMapCar.selectedStation = station;
	}

	class PaperAdapter extends FragmentPagerAdapter {

		public PaperAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			FragmentOilPaper paper = papers.get(position);
			paper.setUpSlidCallback(OilStationMapCar.this);
			return paper;
		}

		@Override
		public int getCount() {
			return papers.size();
		}
	}

	class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// 标记的选中状态跟随当前卡片
		@Override
		public void onPageSelected(int position) {
			selectedIndex = position;
			addMarkers(stations);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
