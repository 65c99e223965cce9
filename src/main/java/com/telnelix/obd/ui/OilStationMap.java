package com.telnelix.obd.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.OilStationPriceBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.widget.WrapSlidingDrawer;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map of the stored stations. Tapping a marker fills the sliding drawer with that station's name,
 * distance, address and prices.
 */
public class OilStationMap extends BaseFragment implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
	public static final String TAG = OilStationMap.class.getSimpleName();
	private AMap aMap;
	SimpleMapView mapView;
	private WrapSlidingDrawer drawer;
	ImageView arrowImage;
	private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
	private List<LatLng> latLngs = new ArrayList<LatLng>();
	// 以纬度为键，保存距离、地址、价格
	private HashMap<String, String> distanceByLatitude = new HashMap<String, String>();
	static final String FIELD_SEPARATOR = "\u0001";
	List<OilStationPriceBean> prices = new ArrayList<OilStationPriceBean>();
	List<OilStationBean> stations = null;
	OilStationBean selectedStation = null;
	private Bundle savedState;
	TextView stationNameText;
	TextView stationAddrText;
	TextView stationDistText;
	private Button navigationButton;
	LinearLayout priceContainer;
	String longitude;
	String latitude;
	String markerLongitude;
	String markerLatitude;
	String markerAddress;
	private String mapIndexText;
	/**
	 * Only the marker at this index takes its label from mapIndexText.
	 */
	int selectedIndex = 0;
	private boolean initialized = true;
	NavigationCallback callback = new OilStationMapResponseHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_oil_station_map, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		// If initView runs again, the previous map is destroyed before the view is looked up
		// afresh.
		if (mapView != null) {
			mapView.destroy();
		}
		mapView = (SimpleMapView) findViewById(R.id.map);
		stationNameText = (TextView) findViewById(R.id.txv_oil_station);
		stationAddrText = (TextView) findViewById(R.id.txv_station_addr);
		stationDistText = (TextView) findViewById(R.id.txv_station_dis);
		navigationButton = (Button) findViewById(R.id.btn_oil_staion_navigation);
		priceContainer = (LinearLayout) findViewById(R.id.ll_prices);
		drawer = (WrapSlidingDrawer) findViewById(R.id.slide_id);
		arrowImage = (ImageView) findViewById(R.id.iv_travel_map_arrow);
		// The state captured in onCreateView must be passed to createMap before getMap is called.
		mapView.createMap(savedState);
		aMap = mapView.getMap();
		mapView.setLocationCallback(new OilStationMapLocationListener(this));
	}

	@Override
	public void initData() {
		// 加油站下标
		mapIndexText = LocalDataStore.getString(getMActivity(), "local_data", "mapOilIndex");
		// 经纬度
		latitude = LocalDataStore.getString(getMActivity(), "local_data", "mapOilLat", latitude);
		longitude = LocalDataStore.getString(getMActivity(), "local_data", "mapOilLon", longitude);
		// 地图数据
		String oilJson = LocalDataStore.getString(getMActivity(), "local_data", "mapOilJson", (String) null);
		if (oilJson != null) {
			stations = JsonUtils.parseList(oilJson, ArrayList.class, OilStationBean.class);
			if (stations != null && stations.size() > 0) {
				selectedStation = stations.get(0);
			}
		}
		// The station JSON is consumed once. A later initData without fresh JSON keeps the
		// previous stations.
		LocalDataStore.remove(getMActivity(), "local_data", "mapOilJson");
	}

	@Override
	public void setListener() {
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		navigationButton.setOnClickListener(this);
		drawer.setOnDrawerOpenListener(new OilStationMapDrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new OilStationMapDrawerCloseListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("加油站");
		initTitleLeft();
		initTitleRight(R.drawable.imb_travel_list_selecter, this);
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
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.destroy();
	}

	@Override
	public void success(Map<String, String> responseMap) {
		getMActivity().showFragment(Main.class, Main.className, 1, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// The current position is handed to the list screen under its own keys before
			// switching.
			LocalDataStore.putValue(getMActivity(), "local_data", "listOilLat", latitude);
			LocalDataStore.putValue(getMActivity(), "local_data", "listOilLon", longitude);
			getMActivity().showFragment(OilStationList.class, OilStationList.TAG, 1, true);
			break;
		case R.id.btn_oil_staion_navigation:
			// The destination is the last tapped marker. Until a marker is clicked, the marker
			// fields are null.
			getMActivity().openNavigation(latitude, longitude, markerLatitude, markerLongitude, markerAddress);
			break;
		}
	}
	
	/**
	 * Non-numeric coordinates throw from parseDouble. The camera first centres on station 0 at
	 * zoom 14, and onMapLoaded later fits all points.
	 */
	void addMarkers(List<OilStationBean> stations) {
		for (int i = 0; i < stations.size(); i++) {
			OilStationBean stationBean = stations.get(i);
			double latitude = Double.parseDouble(stationBean.getLatitude());
			double longitude = Double.parseDouble(stationBean.getLongitude());
			LatLng mapPoint = new LatLng(latitude, longitude);
			if (i == 0) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPoint, 14));
			}
			latLngs.add(mapPoint);
			boundsBuilder.include(mapPoint);
			String name = stationBean.getName();
			// The value holds distance, address and prices joined by FIELD_SEPARATOR, a control
			// character that the address and price text do not contain.
			distanceByLatitude.put(String.valueOf(mapPoint.latitude), stationBean.getDistance() + FIELD_SEPARATOR + stationBean.getAddress() + FIELD_SEPARATOR + stationBean.getPrices());
			if (i == selectedIndex) {
				String index = TextUtils.isEmpty(mapIndexText) ? String.valueOf(i + 1) : mapIndexText;
				Marker maker = aMap.addMarker(new MarkerOptions().position(mapPoint).title(name).icon(BitmapDescriptorFactory.fromView(createMarkerView(index))).draggable(true));
				mapView.post(new OilStationMapMarkerRunnable(this, maker));
			} else {
				aMap.addMarker(new MarkerOptions().position(mapPoint).title(name).icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1)))).draggable(true));
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker maker) {
		String name = maker.getTitle();
		LatLng ll = maker.getPosition();
		double lat = ll.latitude;
		double lon = ll.longitude;
		String distance = "";
		String locNode = String.valueOf(lat);
		String addr = "";
		String prices = "";
		// String.valueOf of a double is never null or empty, so this check always passes.
		if (locNode != null && !"".equals(locNode)) {
			addr = distanceByLatitude.get(locNode);
			if (addr != null && !"".equals(addr)) {
				String[] addrs = addr.split(FIELD_SEPARATOR);
				// Only 1, 2 or 3 parts are handled. Any other count leaves distance and prices
				// empty and keeps the previous markerAddress.
				if (addrs != null && addrs.length == 3) {
					distance = addrs[0] != null ? addrs[0] : "";
					if (addrs[1] != null) {
						markerAddress = addrs[1];
					}
					prices = addrs[2] != null ? addrs[2] : "";
				}
				if (addrs != null && addrs.length == 2) {
					distance = addrs[0] != null ? addrs[0] : "";
					if (addrs[1] != null) {
						markerAddress = addrs[1];
					}
				}
				if (addrs != null && addrs.length == 1) {
					distance = addrs[0] != null ? addrs[0] : "";
				}
			}
		}
		stationNameText.setText(name);
		stationDistText.setText("大约距离" + distance + "米");
		stationAddrText.setText(markerAddress);
		// The price rows are cleared, then rebuilt when this marker has price text.
		priceContainer.removeAllViews();
		if (prices != null && !"".equals(prices)) {
			List<OilStationPriceBean> list = JsonUtils.parseList(prices, ArrayList.class, OilStationPriceBean.class);
			if (list != null && list.size() > 0) {
				for (OilStationPriceBean bean : list) {
					addPriceView(priceContainer, bean);
				}
			}
		}
		markerLatitude = String.valueOf(lat);
		markerLongitude = String.valueOf(lon);
		// Returning false leaves the default click handling to the map.
		return false;
	}

	@Override
	public void onMapLoaded() {
		if (latLngs.size() > 0) {
			// Here 14 is the padding around the bounds in pixels, not a zoom level.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}
	}

	/**
	 * Returning null from both methods makes the map use its default info window.
	 */
	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	/**
	 * Returns null if inflation throws, for example when no activity is attached.
	 */
	public View createMarkerView(String name) {
		View view = null;
		try {
			view = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);
			TextView text = (TextView) view.findViewById(R.id.txv_name);
			text.setText(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public static Bitmap viewToBitmap(View view) {
		// UNSPECIFIED lets the view take its natural size before it is laid out and cached.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		// This is the view's own drawing cache, not a separate bitmap.
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	final void addPriceView(LinearLayout layout, OilStationPriceBean bean) {
		// Runs only while the fragment is attached and not being removed, because getMActivity and
		// getResources need an attached fragment.
		if (isActive()) {
			TextView emptyView = new TextView(getMActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins, padding and text size are raw values, not scaled from dp.
			params.leftMargin = 20;
			params.topMargin = 20;
			emptyView.setBackgroundResource(com.quavitec.android.R.drawable.edt_bg);
			emptyView.setPadding(8, 8, 8, 8);
			emptyView.setTextSize(16);
			emptyView.setTextColor(getResources().getColor(com.quavitec.android.R.color.dark_gray));
			emptyView.setText(bean.getName() + " " + bean.getPrice() + "元/升");
			layout.addView(emptyView, params);
		}
	}

	private boolean isActive() {
		return isAdded() && !isRemoving();
	}
}
