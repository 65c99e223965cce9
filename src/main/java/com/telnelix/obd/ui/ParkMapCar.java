/*
 * Shows nearby parking areas on an AMap map and sends a chosen park to the vehicle for navigation.
 * initData reads the saved park coordinates from LocalDataStore and posts them to
 * /tbox/parkingArea through parkListListener. addParkMarkers draws the markers from parkList.
 * selectedIndex is shared by marker clicks and pager page changes, so both redraw the same
 * highlighted marker. navigateToPark posts the static selectedPark to /tbox/navi, and
 * showSendSuccess or showSendFailure then restyle the result panel. initView must run before
 * setListener, because aMap is only assigned in initView.
 */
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FragmentParkPaper;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Through ArrowCallback the pager pages drive flyBitmap, showArrow and hideArrow; through
 * InfoWindowAdapter both window methods return null.
 */
@SuppressLint("NewApi")
public class ParkMapCar extends BaseFragment implements View.OnClickListener, AMap.InfoWindowAdapter,
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, ArrowCallback {

	public static final String TAG = OilStationMap.class.getSimpleName();

	TextView tvUpTip;

	private Button btnConfirm;

	ImageView viewHolder;

	RelativeLayout carImgContainer;

	ImageView carImage;

	ImageView arrowImage;

	ProgressBar progressBar;
	
	/**
	 * Found again in each initView call; any earlier instance is destroyed first so two live map
	 * views never coexist.
	 */
	SimpleMapView mapView;
	private AMap aMap;

	/**
	 * Captured in onCreateView and handed to createMap in initView, so onCreateView has to run
	 * first for map state to be restored.
	 */
	private Bundle savedState;
	/**
	 * They start as null and are also passed as the LocalDataStore defaults; if a null survives,
	 * String.valueOf sends the text "null" in the request.
	 */
	private String parkLon, parkLat;
	private LocationSource.OnLocationChangedListener locationListener;

	ViewPager viewPager;

	RelativeLayout poiSearchLayout;

	RelativeLayout sendResultLayout;

	private ImageView resultImage;

	private ImageView resultIcon;

	private TextView resultText;

	private TextView resultTip;

	/**
	 * Both are appended to on every addParkMarkers call and never reset, so the bounds cover every
	 * point drawn since the fragment was created; onMapLoaded fits the camera only when latLngs is
	 * non-empty.
	 */
	private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
	private List<LatLng> latLngs = new ArrayList<LatLng>();

	/**
	 * Maps each marker id to its park's list index stored as text.
	 */
	private HashMap<String, String> markerIndexMap = new HashMap<String, String>();
	/**
	 * The list that marker clicks and page changes redraw from; its indexes are the values kept in
	 * markerIndexMap.
	 */
	List<ParkBean> parkList = new ArrayList<ParkBean>();

	/**
	 * Zero-based index into parkList of the highlighted park; it starts at 0, so the first park is
	 * highlighted until the user picks another.
	 */
	private int selectedIndex = 0;
	/**
	 * Backs ParkPagerAdapter; because onPageSelected uses the page position as an index into
	 * parkList, page i is expected to match park i.
	 */
	List<FragmentParkPaper> paperFragments = new ArrayList<FragmentParkPaper>();

	/**
	 * Text of the tip dialog shown while the /tbox/navi request is pending.
	 */
	private String sendingText="发送中...";
	private boolean sendInProgress = true;

	/**
	 * Each callback holds this fragment, so the responses can update its fields and views.
	 */
	private NavigationCallback parkListListener = new ParkMapCarLoadCallback(this);
	JsResultCallback poiCallback = new ParkMapCarDataListener(this);
	private NavigationCallback navigationListener = new ParkMapCarRequestCallback(this);

	SoundPool soundPool;
	int soundId;

	JsResultCallback searchCallback = new ParkMapCarCheckListener(this);
	/**
	 * Static, so it is shared by every instance and survives recreation of the fragment;
	 * setSelectedPark writes it and navigateToPark reads it.
	 */
	static ParkBean selectedPark;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Kept only until initView, which gives it to createMap.
		this.savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_oil_station_map_car,container, false);
		return rootView;
	}
	

	@Override
	public void initView() {

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		poiSearchLayout = (RelativeLayout) findViewById(R.id.rl_poi_search);
		sendResultLayout = (RelativeLayout) findViewById(R.id.rl_send_result);

		resultImage = (ImageView) findViewById(R.id.iv_result);
		resultIcon = (ImageView) findViewById(R.id.iv_result_icon);

		resultText = (TextView) findViewById(R.id.tv_result);
		resultTip = (TextView) findViewById(R.id.tv_result_tip);
		tvUpTip = (TextView) findViewById(R.id.tv_up_tip);
		btnConfirm = (Button) findViewById(R.id.btn_poi_conform);

		viewHolder = (ImageView) findViewById(R.id.viewHoder);
		carImgContainer = (RelativeLayout) findViewById(R.id.carImgCon);
		carImage = (ImageView) findViewById(R.id.ivCar);
		arrowImage = (ArowImageView) findViewById(R.id.ivArrow);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		// initView can run again on a new view, so the old map is torn down before the field is
		// replaced.
		if (mapView != null)
			mapView.destroy();

		mapView = (SimpleMapView) findViewById(R.id.map);
		// createMap has to come before getMap, otherwise aMap would have nothing to return.
		mapView.createMap(savedState);
		aMap = mapView.getMap();
		mapView.setLocationCallback(new ParkMapCarLocationListener(this));

	}

	@Override
	public void initData() {
		// Both keys are read from the "local_data" store, and the current field value is used as
		// the default.
		parkLat = LocalDataStore.getString(getMActivity(), "local_data", "mapParkLat", parkLat);
		parkLon = LocalDataStore.getString(getMActivity(), "local_data", "mapParkLon", parkLon);
		Map<String, String> params = new HashMap<String, String>();
		params.put("latitude", String.valueOf(parkLat));
		params.put("longitude", String.valueOf(parkLon));
		getMActivity().postRequestWithParams("/tbox/parkingArea", parkListListener, params);
	}

	@Override
	public void setListener() {
		// Depends on aMap, which initView assigns.
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("停车场");
		initTitleLeft();
		initTitleRight(R.drawable.imb_travel_list_selecter,this);
		// Allows up to 10 simultaneous streams on the system stream; the sound loaded here is
		// unloaded and the pool is released in onDestroy.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view follows the fragment's lifecycle here and in onPause, onSaveInstanceState
		// and onDestroy.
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
		// The sound is unloaded before release, since the pool cannot be used after release.
		soundPool.unload(soundId);
		soundPool.release();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_btn:
			// The right title button opens ParkListCar.
			getMActivity().showFragment(ParkListCar.class, ParkListCar.TAG,1, true);
			break;
		}
	}


	@Override
	public void onMapLoaded() {
		// Fits every collected point into view with 16 pixels of padding; it is skipped when no
		// marker has been drawn yet.
		if (latLngs.size() > 0)
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));

	}

	/**
	 * Inflates the plain marker layout labelled with the given text; on any exception the trace is
	 * printed and null is returned.
	 */
	public View createMarkerView(String title) {
		View markerView = null;
		try {
			markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);
			TextView titleView = (TextView) markerView.findViewById(R.id.txv_name);
			titleView.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markerView;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Neither method supplies a custom view, so no custom info window content is built.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	// The selected park is skipped in the loop and drawn last with the highlighted marker.
	void addParkMarkers(List<ParkBean> parks) {
		// Example: with 3 parks and selectedIndex 1, the loop adds markers labelled "1" and "3"
		// (mapped to "0" and "2"). Then the highlighted "2" is added last at park index 1, so it
		// is drawn over the others. Labels are one-based, while the map stores zero-based indexes.
		LatLng lastLatLng = null;
		String lastMarkerTitle = null;
		// An empty or null list returns before clearing, so the markers already on the map stay.
		if (ListUtils.isEmpty(parks)){
			return;
		}
			// Clearing both the map and markerIndexMap keeps the ids of old markers from resolving
			// to stale indexes.
			aMap.clear();
			markerIndexMap.clear();
			for (int i = 0; i < parks.size(); i++) {
				ParkBean bean = parks.get(i);
				// Coordinates arrive as strings; a non-numeric value makes parseDouble throw.
				LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()),
						Double.parseDouble(bean.getLongitude()));
				latLngs.add(latLng);
				boundsBuilder.include(latLng);
				String title = bean.getName();
				if (i != selectedIndex) {
					Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(title)
							.icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1)))).draggable(true));
					markerIndexMap.put(marker.getId(), String.valueOf(i));
				} else {
					lastLatLng = latLng;
					lastMarkerTitle = title;
				}
			}
			// Centres the camera on the selected park at zoom level 16, after the loop has found
			// that park's position.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 16)); // 设置缩放级别
			Marker current = aMap.addMarker(new MarkerOptions().position(lastLatLng).title(lastMarkerTitle)
				.icon(BitmapDescriptorFactory.fromView(createCurrentMarkerView(String.valueOf(selectedIndex + 1)))).draggable(true));
			markerIndexMap.put(current.getId(), String.valueOf(selectedIndex));

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The marker's id recovers the list index. A marker missing from the map makes parseInt
		// fail.
		selectedIndex = Integer.parseInt(markerIndexMap.get(marker.getId()));
		// Keeps the pager page in step with the tapped marker before the markers are redrawn.
		viewPager.setCurrentItem(selectedIndex);
		addParkMarkers(parkList);
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	/**
	 * Same as createMarkerView but uses the highlighted marker layout, so only the selected park
	 * looks different.
	 */
	public View createCurrentMarkerView(String title) {
		View markerView = null;
		try {
			markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_curr_view,null);
			TextView titleView = (TextView) markerView.findViewById(R.id.txv_name);
			titleView.setText(title);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return markerView;
	}

	@Override
	public void flyBitmap(Bitmap bitmap) {

		// The page, tip and arrow are hidden and viewHolder shows the snapshot bitmap in their
		// place, so only the flying image is visible.
		tvUpTip.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		viewHolder.setImageBitmap(bitmap);
		viewHolder.setVisibility(View.VISIBLE);

		// Vertical distance between the centre of the car container and the centre of the pager.
		// Example: container y=100 with height 200 gives 200, pager y=800 with height 300 gives
		// 950, so endY is -750 and the image moves up 750 px. The heights are halved with integer
		// division.
		float endY = (carImgContainer.getY() + carImgContainer.getHeight() / 2)
				- (viewPager.getY() + viewPager.getHeight() / 2);
		ObjectAnimator translate = ObjectAnimator.ofFloat(viewHolder, "translationY", 0f, endY);
		ObjectAnimator rotation = ObjectAnimator.ofFloat(viewHolder, "rotation", 0f, 180f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(viewHolder, "alpha", 1, 0.1f);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder, "scaleX", 1.0f, 0.05f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder, "scaleY", 1.0f, 0.05f);

		AnimatorSet flyAnim = new AnimatorSet();
		// All five animations run together over 1000 ms: the image moves, turns half a turn, fades
		// to 0.1 and shrinks to 5 percent; ParkMapCarAnimatorListener handles the animation
		// events.
		flyAnim.play(translate).with(rotation).with(alpha).with(scaleX).with(scaleY);
		flyAnim.setDuration(1000);
		flyAnim.addListener(new ParkMapCarAnimatorListener(this));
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
	 * Animates carImgContainer from its current height to toHeight over 500 ms. The update
	 * listener gets the container's layout params to apply each value, and the second listener is
	 * given toHeight.
	 */
	void animateMapHeight(int toHeight) {
		RelativeLayout.LayoutParams mapParams = (RelativeLayout.LayoutParams) carImgContainer.getLayoutParams();
		ValueAnimator valueAnimator = ValueAnimator.ofInt(carImgContainer.getHeight(), toHeight);
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(new ParkMapCarLayoutUpdater(this, mapParams));
		valueAnimator.addListener(new ParkMapCarPulseAnimatorListener(this, toHeight));
		valueAnimator.start();
	}

	/**
	 * Switches the result panel to success styling with green text, and makes the confirm button
	 * use ParkMapCarBackListener.
	 */
	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_succ));
		resultTip.setText(getActivity().getResources().getString(R.string.tv_send_result_succ_tip));
		btnConfirm.setText(getActivity().getResources().getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getActivity().getResources().getColor(R.color.green));
		btnConfirm.setOnClickListener(new ParkMapCarBackListener(this));
	}

	/**
	 * Switches the result panel to failure styling with the resend label, and makes the confirm
	 * button use ParkMapCarClickListener.
	 */
	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_fail));
		resultTip.setText(getActivity().getResources().getString(R.string.tv_send_result_fail_tip));
		btnConfirm.setText(getActivity().getResources().getString(R.string.btn_poi_resend));
		resultText.setTextColor(getActivity().getResources().getColor(com.quavitec.android.R.color.black));
		btnConfirm.setOnClickListener(new ParkMapCarClickListener(this));
	}
	/**
	 * Does nothing unless setSelectedPark has stored a park; otherwise it shows the sending tip
	 * and posts the park's coordinates, address and name.
	 */
	final void navigateToPark(){
		if (selectedPark != null) {
			DialogUtils.showCustomTip(getMActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			params.put("lon", selectedPark.getLongitude());
			params.put("lat", selectedPark.getLatitude());
			params.put("address", selectedPark.getAddress());
			params.put("name", selectedPark.getName());
			getMActivity().postRequestWithParams("/tbox/navi", navigationListener, params);
		}
	}


	public static void setSelectedPark(ParkBean selectedPark) {
		ParkMapCar.selectedPark = selectedPark;
	}

	/**
	 * getItem hands back the prebuilt page fragment for the position and registers this fragment
	 * as its slide callback each time the page is fetched.
	 */
	class ParkPagerAdapter extends FragmentPagerAdapter {

		public ParkPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			FragmentParkPaper poiSearchPaper = paperFragments.get(position);
			poiSearchPaper.setUpSlidCallback(ParkMapCar.this);
			return poiSearchPaper;
		}

		@Override
		public int getCount() {
			return paperFragments.size();
		}
	}

	class ParkPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}


		@Override
		public void onPageSelected(int selected) {
			// A page swipe changes the highlighted marker through the same redraw path as a marker
			// click.
			selectedIndex = selected;
			addParkMarkers(parkList);
		}


		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
