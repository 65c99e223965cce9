/*
 * Shows the travel screen: a map, a weather line and a sliding drawer listing the nearest park,
 * oil station and maintenance station. initView finds the widgets and creates the map. setListener
 * then registers handlers on aMap and the drawer, so it depends on initView having run first.
 * Server replies and location results come back through callback objects held in fields, each
 * built with this fragment. addLocationMarker keeps one marker at a time in currentMarker, and
 * fillInfoWindow builds that marker's popup from its title and snippet.
 */
package com.telnelix.obd.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.WrapSlidingDrawer;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 出行视图
 *
 */
public class TravelViewCdc extends BaseFragment implements AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener {

	public static final String TAG = TravelViewCdc.class.getSimpleName();

	/**
	 * Becomes true at the end of initView, after the map has been created.
	 */
	boolean isMapInitialized;

	TextView titleText;
	TextView weatherText;
	TextView parkHeader;
	TextView oilStationHeader;
	TextView maintenanceHeader;

	TextView oilStationNameText;
	TextView oilStationDistanceText;

	ImageView arrowImage;

	ImageButton driveCarButton;
	ImageButton driveUserButton;
	private LinearLayout parkContent;
	private LinearLayout oilStationContent;

	private LinearLayout maintenanceContent;
	WrapSlidingDrawer slidingDrawer;

	MaintenanceLocationBean maintenanceLocation;
	OilStationBean oilStation;
	private Bundle mapSavedState;

	/**
	 * The one marker on the map; addLocationMarker destroys the previous marker before adding a
	 * new one, so at most one is shown.
	 */
	Marker currentMarker;
	/**
	 * Read when a marker is created, so they must be set before addLocationMarker runs;
	 * fillInfoWindow shows empty text where they were null.
	 */
	String markerTitle;
	String markerSnippet;

	String lastLatitude;
	String lastLongitude;

	/**
	 * The first entry of the most recent non-empty park list handled by success.
	 */
	ParkBean park;

	LocationSource.OnLocationChangedListener locationChangedListener;// 定位监听器

	/**
	 * Reset to false each time initView runs.
	 */
	boolean isOilStationSelected;
	private TextView parkNameText;
	private TextView parkDistanceText;

	TextView maintenanceNameText;
	TextView maintenanceDistanceText;
	boolean isParkSelected;

	SimpleMapView mapView;
	AMap aMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		// Inflated without attaching, because the framework adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_travel_cdc_layout,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {

		titleText = (TextView) findViewById(R.id.title_text);

		 weatherText = (TextView) findViewById(R.id.txv_weather);
		 parkHeader = (TextView) findViewById(R.id.tv_header_park);
		 oilStationHeader = (TextView) findViewById(R.id.tv_header_oil_station);
		 maintenanceHeader = (TextView) findViewById(R.id.tv_header_maintenance_station);

		 parkNameText = (TextView) findViewById(R.id.tv_travel_park_name);
		 parkDistanceText = (TextView) findViewById(R.id.tv_travel_park_distance);

		 oilStationNameText = (TextView) findViewById(R.id.tv_travel_oil_station_name);
		 oilStationDistanceText = (TextView) findViewById(R.id.tv_travel_oil_station_distance);

		 maintenanceNameText = (TextView) findViewById(R.id.tv_travel_maintenance_station_name);
		 maintenanceDistanceText = (TextView) findViewById(R.id.tv_travel_maintenance_station_distance);

		arrowImage = (ImageView) findViewById(R.id.iv_travel_arrow);

		driveCarButton = (ImageButton) findViewById(R.id.btn_drive_car);
		driveUserButton = (ImageButton) findViewById(R.id.btn_drive_user);
		slidingDrawer = (WrapSlidingDrawer) findViewById(R.id.slide_id);

		// If a map view from an earlier initView is still held, it is destroyed before the field
		// is pointed at the newly found view.
		if (mapView != null) {
			mapView.destroy();
		}
		
		mapView = (SimpleMapView) findViewById(
				R.id.map);
		// createMap must run before getMap, and aMap must be set here before setListener registers
		// the marker and info window handlers on it.
		mapView.createMap(mapSavedState);
		aMap = mapView.getMap();

		// The on-screen zoom buttons are hidden; addLocationMarker sets the zoom in code instead.
		aMap.getUiSettings().setZoomControlsEnabled(false);

		parkContent = (LinearLayout) findViewById(R.id.ll_content_park);
		oilStationContent = (LinearLayout) findViewById(R.id.ll_content_oil_station);
		maintenanceContent = (LinearLayout) findViewById(R.id.ll_content_maintenance_station);


		titleText.setText("出行");

		isMapInitialized = true;
		isOilStationSelected = false;
		isParkSelected = false;


		mapView.setLocationCallback(new TravelLocationCallback(this));

	}

	@Override
	public void initData() {
		initTitleLeft();
	}

	@Override
	public void setListener() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);

		// Registers the header texts and icons of all three sections as the drawer's touchable
		// ids; the handle id is set separately on the next line.
		slidingDrawer.setTouchableIds(new int[] { R.id.tv_header_park,
				R.id.tv_header_oil_station, R.id.iv_header_park,
				R.id.iv_header_oil_station, R.id.tv_header_maintenance_station,
				R.id.iv_header_maintenance_station });
		slidingDrawer.setHandleId(R.id.handler);
		slidingDrawer.setDrawerActionListener(drawerMoveListener);
		slidingDrawer.setOnDrawerOpenListener(new TravelDrawerOpenedListener(this));
		slidingDrawer.setOnDrawerCloseListener(new TravelDrawerClosedListener(this));

		parkContent.setOnClickListener(new TravelParkClickListener(this));
		
		oilStationContent.setOnClickListener(new TravelOilStationClickListener(this));

		maintenanceContent.setOnClickListener(new TravelMaintenanceClickListener(this));

		driveCarButton.setOnClickListener(new TravelDriveCarClickListener(this));
		driveUserButton.setOnClickListener(driveUserClickListener);
	}

	/**
	 * Field initializers run while the fragment is constructed, so this and the other listener and
	 * callback fields exist before onCreateView, each holding a reference to this fragment.
	 */
	View.OnClickListener driveUserClickListener = new TravelDriveUserClickListener(this);

	WrapSlidingDrawer.DrawerActionListener drawerOpenListener = new TravelDrawerOpenListener(
			this);

	WrapSlidingDrawer.DrawerActionListener drawerMoveListener = new TravelDrawerMoveListener(
			this);


	@Override
	public void onPause() {
		super.onPause();

		pauseMap();

	}

	@Override
	public void onResume() {
		super.onResume();
		// mapView is only assigned in initView, so the map is resumed, paused and destroyed in
		// step with the fragment once that view exists.
		mapView.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mapView.destroy();

	}

	/**
	 * Reply handlers for server requests; each is given this fragment when it is constructed.
	 */
	NavigationCallback parkCallback = new TravelParkCallback(this);

	JsResultCallback oilStationListener = new TravelOilStationListener(
			this);

	NavigationCallback oilStationCallback = new TravelOilStationCallback(this);

	private NavigationCallback weatherCallback = new TravelWeatherCallback(
			this);

	JsResultCallback maintenancestationListener = new TravelMaintenanceStationListener(
			this);

	NavigationCallback maintenanceCallback = new TravelMaintenanceCallback(this);

	NavigationCallback markerInfoCallback = new TravelMarkerInfoCallback(this);

	public void pauseMap() {
		mapView.pause();
	}

	// 供定位回调请求天气
	static void requestWeatherFor(TravelViewCdc fragment, double latitude, double longitude) {
		// Static and package-visible so that a callback class holding only a fragment reference
		// can reach the private requestWeather.
		fragment.requestWeather(latitude, longitude);
	}

	private void requestWeather(double latitude, double longitude) {

		// Coordinates use Double's default string form, so latitude 31.2 and longitude 121.5 give
		// /tbox/weather?latitude=31.2&longitude=121.5; the reply goes to weatherCallback.
		String url = "/tbox/weather?latitude=" + latitude + "&longitude="
				+ longitude;
		getMActivity().postRequest(url, weatherCallback);

	}

	JsResultCallback markerInfoListener = new TravelMarkerInfoListener(
			this);

	@Override
	public void success(Map<String, String> result) {
		// The "data" entry of the reply is parsed as a JSON list of parks.
		List<ParkBean> parks = JsonUtils.parseList(result.get("data"),
				ArrayList.class, ParkBean.class);

		// An empty list leaves park and both texts as they were.
		if (!ListUtils.isEmpty(parks)) {

			if (parks.size() > 0) {

				this.park = parks.get(0);
				String name = park.getName();
				String distance = park.getDistance();

				parkNameText.setText(name);
				// A distance of "350" is shown as 距离350米.
				parkDistanceText.setText("距离" + distance + "米");
			}
		}
	}

	/**
	 * 在地图上添加定位图标
	 *
	 * @param lat
	 * @param lng
	 * @param type
	 */
	final void addLocationMarker(String lat, String lng, String type) {

		// The old marker is destroyed before the new coordinates are parsed. If parsing then
		// throws, the map is left with no marker.
		if (currentMarker != null) {
			currentMarker.destroy();
		}

		// Coordinates come in as strings; parseDouble throws NumberFormatException on non-numeric
		// text and NullPointerException on null.
		LatLng lng1 = new LatLng(Double.parseDouble(lat),
				Double.parseDouble(lng));
		// The camera is centred on the point at zoom level 12 before the marker is added.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng1, 12f));

		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromView(createMarkerView(type));
		// The marker icon is rendered from the view returned by createMarkerView, and the title
		// and snippet come from the current markerTitle and markerSnippet fields.
		currentMarker = aMap.addMarker(new MarkerOptions().position(lng1)
				.title(markerTitle).snippet(markerSnippet)
				.icon(bitmapDescriptor).draggable(true));

		// Type "1" clears the marker click listener and any other type sets this fragment again,
		// so onMarkerClick only runs after a marker of another type was last added.
		if ("1".equals(type)) {
			aMap.setOnMarkerClickListener(null);
		} else {
			aMap.setOnMarkerClickListener(this);
		}

	}

	/**
	 * Inflates the marker layout and chooses the background of its text by text: "1" gives the
	 * user icon, and anything else, including null, gives the car icon. If inflation throws, the
	 * exception is printed and null is returned.
	 */
	public View createMarkerView(String text) {

		View viewCache = null;

		try {

			viewCache = getMActivity().getLayoutInflater().inflate(
					R.layout.custom_travel_marker_view, null);
			TextView txvName = (TextView) viewCache
					.findViewById(R.id.txv_name);

			if ("1".equals(text)) {

				txvName.setBackgroundResource(R.drawable.imv_drive_user_icon);
			} else {
				txvName.setBackgroundResource(R.drawable.imv_drive_car_icon);
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}

		return viewCache;
	}

	/**
	 * 将View转化为一副位图
	 *
	 * @param view
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap createMarkerBitmap(View view) {

		// 把一个View对象转换成bitmap
		int mw = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int mh = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED lets the view take its natural size, and layout must follow
		// measure before the drawing cache can produce a bitmap of that size.
		view.measure(mw, mh);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		view.buildDrawingCache();

		return view.getDrawingCache();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map go on with its default click handling after the info window
		// has been shown.
		marker.showInfoWindow();
		return false;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// The map asks for getInfoWindow first and uses that view for the whole popup when it is
		// non-null, so this contents layout serves only as a fallback.
		View infoContent = getMActivity().getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
		fillInfoWindow(marker, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		View infoWindow = getMActivity().getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		fillInfoWindow(marker, infoWindow);
		return infoWindow;
	}

	/**
	 * Both info layouts must contain the title and snippet ids; otherwise findViewById returns
	 * null and setText throws.
	 */
	public void fillInfoWindow(Marker marker, View view) {

		TextView titleTextView = ((TextView) view
				.findViewById(com.quavitec.android.R.id.title));
		String title = marker.getTitle();
		SpannableString titleText;

		if (title != null) {
			titleText = new SpannableString(title);

			titleText.setSpan(new ForegroundColorSpan(getResources().getColor(
					com.quavitec.android.R.color.black)), 0, titleText.length(), 0);
			titleTextView.setTextSize(16f);
			// The text is built by string concatenation, so a title "Main St" shows as 爱车在Main
			// St附近.
			titleTextView.setText("爱车在" + titleText + "附近");
		} else {
			titleTextView.setText("");
		}

		TextView snippetTextView = ((TextView) view.findViewById(R.id.snippet));

		String snippet = marker.getSnippet();

		SpannableString snippetText;
		// Unlike the title, the snippet keeps its dark gray span because the SpannableString
		// itself is passed to setText.
		if (snippet != null) {
			snippetText = new SpannableString(snippet);

			snippetText.setSpan(new ForegroundColorSpan(getResources().getColor(
					com.quavitec.android.R.color.dark_gray)), 0, snippetText.length(), 0);
			snippetTextView.setTextSize(15f);
			snippetTextView.setText(snippetText);
		} else {
			snippetTextView.setText("");
		}

	}

}
