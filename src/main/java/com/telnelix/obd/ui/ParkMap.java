/*
 * Shows parking lots as numbered markers on an AMap map and opens navigation to the one tapped.
 * initData reads the highlighted lot's index, latitude and longitude and the "mapParkJson" list
 * from local storage, then deletes the list, so it is consumed once. addMarkers places a marker
 * per lot and fills latLngs, boundsBuilder and infoByLat. onMapLoaded fits the camera to those
 * bounds, and onMarkerClick fills the detail views and records the selection for the navigation
 * button. The map view's lifecycle is forwarded through resume, pause, saveState and destroy.
 */
package com.telnelix.obd.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkMap extends BaseFragment implements View.OnClickListener,
		AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener {

	public static final String TAG = ParkMap.class.getSimpleName();

	SimpleMapView mapView;
	private AMap aMap;

	TextView parkNameText;
	TextView parkAddressText;
	TextView parkDistanceText;
	TextView parkPriceText;
	private Button navButton;
	private Button secondButton;

	private LatLng currentLatLng;

	private LocationSource.OnLocationChangedListener mListener;

	/**
	 * Accumulates every marker position across addMarkers calls; onMapLoaded builds the camera
	 * bounds from it.
	 */
	private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

	private List<LatLng> latLngs = new ArrayList<LatLng>();

	/**
	 * Marker details keyed by the latitude string, as a separator-joined distance, address and
	 * price.
	 */
	private HashMap<String, String> infoByLat = new HashMap<String, String>();

	private ImageView markerIcon;

	private boolean autoZoom = true;

	List<ParkBean> parks = new ArrayList<ParkBean>();
	/** 第一条数据 **/
	ParkBean firstPark = null;

	String parkLon, parkLat, selectedLon;
	String selectedLat;
	private String label;
	String selectedAddress;
	private String rawDistance;
	private String rawPrice;
	private String markerIndex;

	/**
	 * The marker at this list position gets the stored index label and a posted
	 * ParkMapMarkerRunnable.
	 */
	int highlightIndex = 0;

	NavigationCallback requestCallback = new ParkMapRequestCallback(this);

	private Bundle savedState;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so initView can pass it to createMap; onCreateView must therefore run before
		// initView.
		this.savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_park_map, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {
		// A map left from an earlier view is destroyed before the new map view is looked up and
		// created.
		if (mapView != null) {
			mapView.destroy();
		}
		mapView = (SimpleMapView) findViewById(R.id.map);
		mapView.createMap(savedState);

		parkNameText = (TextView) findViewById(R.id.tv_park_name);
		parkAddressText = (TextView) findViewById(R.id.tv_park_address);
		parkDistanceText = (TextView) findViewById(R.id.tv_park_distance);
		parkPriceText = (TextView) findViewById(R.id.tv_park_price);

		navButton = (Button) findViewById(R.id.btn_navigation);

		aMap = mapView.getMap();

		mapView.setLocationCallback(new ParkMapLocationListener(this));
	}

	@Override
	public void initData() {
		// 获取停车场下标
		markerIndex = LocalDataStore.getString(getMActivity(),
				"local_data", "mapParkIndex");
		// 获取纬度
		parkLat = LocalDataStore.getString(getMActivity(),
				"local_data", "mapParkLat");

		// 获取经度
		parkLon = LocalDataStore.getString(getMActivity(),
				"local_data", "mapParkLon");

		// If no list is stored, parks keeps its current contents; a parse result of null leaves
		// parks null and firstPark unset.
		String userPoi = LocalDataStore.getStringOrDefault(getMActivity(),
				"local_data", "mapParkJson", null);
		if (userPoi != null) {
			parks = JsonUtils.parseList(userPoi, ArrayList.class,
					ParkBean.class);
			if (parks != null && parks.size() > 0) {
				firstPark = parks.get(0);
			}
		}

		// 清除本地存储的停车场列表
		LocalDataStore.remove(getMActivity(), "local_data",
				"mapParkJson");
	}

	@Override
	public void setListener() {
		// 设置所有maker显示在view中
		aMap.setOnMapLoadedListener(this);
		// 监听自定义infowindow窗口的infocontents事件回调
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMarkerClickListener(this);

		navButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("停车场");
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
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mapView.saveState(savedInstanceState);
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_btn:
			getMActivity().showFragment(
					ParkList.class, ParkList.classTag, 1, true);
			break;
		case R.id.btn_navigation:
			// selectedLat, selectedLon and selectedAddress stay null until a marker has been
			// tapped.
			getMActivity().openNavigation(parkLat, parkLon, selectedLat,
					selectedLon, selectedAddress);
			break;
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null from both adapter methods leaves the info window to the map library's
		// default rendering.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	public View createCurrentMarkerView(String index) {
		View view = null;
		try {
			view = getActivity().getLayoutInflater().inflate(
					R.layout.custom_travel_marker_curr_view, null);
			((TextView) view.findViewById(R.id.txv_name)).setText(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	void addMarkers(List<ParkBean> list) {
		for (int i = 0; i < list.size(); i++) {
			ParkBean model = list.get(i);

			// A latitude or longitude that is not a number makes parseDouble throw, ending the
			// loop.
			double latitude = Double.parseDouble(model.getLatitude());
			double longitude = Double.parseDouble(model.getLongitude());
			LatLng latLng = new LatLng(latitude, longitude);
			if (i == 0) {
				// Centres on the first lot at zoom 14; onMapLoaded later refits to all points.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
			}
			latLngs.add(latLng);
			boundsBuilder.include(latLng);
			// 获取标记名称
			String label = model.getName();

			// Details are keyed by the latitude string alone. A second lot with the same latitude
			// overwrites the first. The parts are joined with OilStationMap.FIELD_SEPARATOR and
			// split again in onMarkerClick.
			infoByLat
					.put(String.valueOf(latLng.latitude),
							model.getDistance() + OilStationMap.FIELD_SEPARATOR
									+ model.getAddress() + OilStationMap.FIELD_SEPARATOR
									+ model.getPrice());

			if (i == highlightIndex) {
				// 设置停车场下标
				String index = TextUtils.isEmpty(markerIndex) ? String
						.valueOf(i + 1) : markerIndex;

				Marker marker = aMap.addMarker(new MarkerOptions()
						.position(latLng)
						.title(label)
						.icon(BitmapDescriptorFactory
								.fromView(createMarkerView(index)))
						.draggable(true));
				// Posted to the map view's queue so the runnable gets the marker after this loop
				// returns.
				mapView.post(new ParkMapMarkerRunnable(this, marker));
			} else {
				aMap.addMarker(new MarkerOptions()
						.position(latLng)
						.title(label)
						.icon(BitmapDescriptorFactory
								.fromView(createMarkerView(String.valueOf(i + 1))))
						.draggable(true));
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();// 设置点击marker显示信息
		String title = marker.getTitle();
		double lat = marker.getPosition().latitude;
		double lon = marker.getPosition().longitude;
		// Marker latitude is turned into a string the same way as in addMarkers, so the keys
		// match.
		String key = String.valueOf(lat);
		if (key != null && !"".equals(key)) {
			String value = infoByLat.get(key);
			// 3个数据
			String distance = "";
			String price = "";

			// 未解析出地址时沿用上次选中的地址
			if (value != null && !"".equals(value)) {
				// split drops trailing empty strings, so an empty price yields two parts and the
				// two-part branch below applies.
				String[] temp = value.split(OilStationMap.FIELD_SEPARATOR);

				// Three parts set distance, address and price; two parts set distance and address;
				// one sets only distance.
				if (temp != null && temp.length == 3) {
					if (temp[0] != null) {
						distance = temp[0];
					}
					if (temp[1] != null) {
						selectedAddress = temp[1];
					}
					if (temp[2] != null) {
						price = temp[2];
					}
				}

				if (temp != null && temp.length == 2) {
					if (temp[0] != null) {
						distance = temp[0];
					}
					if (temp[1] != null) {
						selectedAddress = temp[1];
					}
				}

				if (temp != null && temp.length == 1) {
					if (temp[0] != null) {
						distance = temp[0];
					}
				}
			}

			parkNameText.setText(title);
			parkDistanceText.setText(distance);
			parkAddressText.setText(selectedAddress);
			parkPriceText.setText(price);

			selectedLat = String.valueOf(lat);
			selectedLon = String.valueOf(lon);
		}

		// Returning false does not consume the click, so the map's default marker handling still
		// runs.
		return false;
	}

	@Override
	public void onMapLoaded() {
		// Only fits when at least one marker was added; the padding of 14 keeps edge markers off
		// the border.
		if (latLngs.size() > 0) {
			int padding = 14;
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
					boundsBuilder.build(), padding));
		}
	}

	/**
	 * 自定义View并且将其转换为BitmapDescriptor 气泡
	 * 
	 * @param index
	 */
	public View createMarkerView(String index) {
		View view = null;
		try {
			view = getActivity().getLayoutInflater().inflate(
					R.layout.custom_travel_marker_view, null);

			((TextView) view.findViewById(R.id.txv_name)).setText(index);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	public static Bitmap captureView(View view) {
		// Re-measure it
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Assign a size and position to it
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		// Returns the view's own cache bitmap rather than a copy, unlike captureBitmap.
		return view.getDrawingCache();
	}

}
