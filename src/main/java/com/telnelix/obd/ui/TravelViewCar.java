/*
 * Shows the car's last known position on an AMap 2D map, together with the phone's own location
 * and the weather at the car. After the device checks in initData, the login answer is parsed by
 * markerCallback. It places a single car marker through showMarker and then asks /tbox/weather for
 * that spot. The map, the marker and the follow flags are shared by the location callback, the
 * button listeners and the info-window methods. initView must run before setListener, which uses
 * aMap, and the map's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.telnelix.obd.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.ListUtils;
import com.telnelix.obd.utils.TokenUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Acts as its own info-window adapter and marker-click listener, so every marker's popup is built
 * by fillInfoView.
 */
public class TravelViewCar extends BaseFragment implements AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener{
	public static final String SIMPLE_NAME = TravelViewCar.class.getSimpleName();
	
	TextView titleText;
	ImageButton userButton, carButton;
	private Button searchButton;
	
	TextView weatherText;//天气

	SimpleMapView mapView;
	private Bundle savedState;
	AMap aMap;

	/**
	 * The one marker on the map; showMarker destroys the previous marker before adding a new one,
	 * and the car button does nothing while this is null.
	 */
	Marker marker;//marker
	/**
	 * showMarker copies these into the marker's title and snippet, so they must be set before it
	 * is called.
	 */
	String markerTitle;
	String markerSnippet;
	
	String latitude;//车辆的纬度
	String longitude;//车辆的经度
	
	//针对定位
	LocationSource.OnLocationChangedListener locationListener;
	boolean locationEnabled;
	boolean followCar;
	boolean followUser;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		
		rootView = inflater.inflate(R.layout.fragment_view_travel_car_layout, container, false);
		return rootView;
	}
	
	@Override
	public void initView() {
		titleText = (TextView)findViewById(R.id.title_text);
		
		weatherText = (TextView)findViewById(R.id.txv_weather);
		
		carButton = (ImageButton)findViewById(R.id.btn_drive_car);
		userButton = (ImageButton)findViewById(R.id.btn_drive_user);
		
		searchButton = (Button)findViewById(R.id.btn_poi_search);
		
		// initView can run again on the same fragment, so an old map view is destroyed before the
		// new one is bound.
		if(mapView!=null){
			mapView.destroy();
		}
		mapView = (SimpleMapView)findViewById(R.id.map);
		mapView.createMap(savedState);
		
		aMap = mapView.getMap();
		//disable the default zoom button
		aMap.getUiSettings().setZoomControlsEnabled(false);
		
		titleText.setText("出行");
		
		initTitleLeft();
		
		//地图支持定位
		locationEnabled = true;
		
        followCar = false;
        followUser = false;
        
        mapView.setLocationCallback(new SimpleMapView.LocationCallback() {			
			@Override
			public void onLocation(AMapLocation amapLocation) {
				if(amapLocation != null) {
	                // A fix counts only with error code 0 and non-zero latitude and longitude;
	                // anything else is dropped without notice.
	                if(amapLocation.getErrorCode() == 0 && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0) {
	                	//显示系统小蓝点
	                	if(locationListener != null) {
	                		 locationListener.onLocationChanged(amapLocation);
	                		 // Zooms to level 15 and then centres on the fix; followUser is set
	                		 // and cleared here, so it is false after every fix.
	                		 aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
	                		 
	                		 //跟随手机
	                		 followUser = true;
	                		 if(followUser){
	                			 followUser = false;
	                			 aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()))); 
	                		 }
	                	}
	                }
				}
			}
		});
	}
	
	@Override
	public void initData() {
		// An unbound device gets the bind dialog, and a bound CDC device gets the not-supported
		// dialog. Otherwise the car's position is asked for: the login answer holds it.
		if(!isBindDevice()){
			showBindDeviceDialog();
		}else if(isCdcDevice()){
			showDeviceNotSupportDialog();
		}else{
			// Name and token are URL-encoded into the query, while the stored password goes in the
			// request parameters; the answer is handled by carLocationCallback.
			getMActivity().postRequestWithParams("/obd/login?name=" + ListUtils.encode(LocalDataStore.getString(getMActivity(), "local_data", "username"))
					+ "&token=" + ListUtils.encode(TokenUtils.createToken(AppUtils.getDeviceId(getMActivity()))), carLocationCallback,
					Collections.singletonMap("password", LocalDataStore.getString(getMActivity(), "local_data", "password")));
		}
	}
	
	@Override
	public void setListener() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		userButton.setOnClickListener(clickListener);
		carButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Until the login answer places a marker, this button does nothing.
				if(marker != null) {
					aMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
					marker.showInfoWindow();
				}
			}
		});
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LatLng target = aMap.getCameraPosition().target;
				// Keeps the current centre and only resets the zoom to 15.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		pauseMap();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Paired with pauseMap in onPause; the map view is destroyed only in onDestroy or when
		// initView binds a new one.
		mapView.resume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		mapView.destroy();
	}
	
	public void pauseMap(){
		mapView.pause();
	}
	
	/*
	 * 定位按钮点击，移动到手机位置
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
	        // Without a map only locationEnabled is set, and the camera is not touched.
	        if (aMap == null){
	        	locationEnabled = true;
	            return;
	        }
	        
        	followUser = true;
        	if(followUser){//手机位置
        		followUser = false;
	            Logger.log( "aMap.getMyLocation()" + aMap.getMyLocation());
	            // No phone position is known yet, so the camera stays where it is.
	            if (aMap.getMyLocation() == null) {
	            	return;
	            }
	            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(aMap.getMyLocation().getLatitude(),aMap.getMyLocation().getLongitude())));        		
	        }
	    }
	};
	
	/*
	 * 请求天气
	 */
	private void requestWeather(double latitude, double longitude){
		// Coordinates enter the query as Java's default double text, e.g. 30.25 and 120.16 give
		// latitude=30.25&longitude=120.16.
		String query = "/tbox/weather?latitude=" + latitude + "&longitude=" + longitude;
		getMActivity().postRequest(query, weatherCallback);
	}
	
	/*
	 * 天气回调
	 */
	private NavigationCallback weatherCallback = new NavigationCallback() {
		
		@Override
		public void success(String responseInfo) {
			handlerJson(responseInfo, weatherJsonCallback);
		}
		
		@Override
		public void failure(Exception error, String msg) {
		}
	};
	
	/*
	 * 显示天气
	 */
	JsResultCallback weatherJsonCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			// The data field of the answer is shown as is, and a later answer overwrites an
			// earlier one.
			weatherText.setText(dataMap.get("data"));
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 显示marker
	 */
	final void showMarker(String latitude, String longitude, String type){
		if(marker!=null){
			marker.destroy();
		}
		// Both strings must parse as doubles; otherwise Double.parseDouble throws
		// NumberFormatException after the old marker is already gone.
		LatLng carLatLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
		// Centres on the point at zoom 12 before the marker is added.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 12));
		marker = aMap.addMarker(new MarkerOptions()
	    .position(carLatLng)
	    .title(markerTitle)
	    .snippet(markerSnippet)
	    .icon(BitmapDescriptorFactory.fromView(createMarkerView(type)))
	    .draggable(true));
		
		//用户位置的marker不响应点击
		if("1".equals(type)){
			// Type "1" clears the click listener for the whole map, not just for this marker; any
			// other type restores it.
			aMap.setOnMarkerClickListener(null);
		}else{
			aMap.setOnMarkerClickListener(this);
		}
	}
	
	/*
	 * 设置自定义marker的背景
	 */
	public View createMarkerView(String type) {
		// Returns null if inflation throws, or the inflated view if a later step throws; the
		// exception is only printed.
		View view = null;
		try {
			view = getMActivity().getLayoutInflater()
					.inflate(R.layout.custom_travel_marker_view, null);
	        TextView imageView = (TextView) view
	        .findViewById(R.id.txv_name);
	        // "1" picks the user icon; every other value, null included, picks the car icon.
	        if("1".equals(type)){
	        	imageView.setBackgroundResource(R.drawable.imv_drive_user_icon);
	        }else{
	        	imageView.setBackgroundResource(R.drawable.imv_drive_car_icon);
	        }
	        
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        return view;
  	}
	
	/*
	 * 将View绘制为Bitmap
	 */
	public static Bitmap viewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size, and layout then applies
        // that size so the drawing cache has something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap is the view's own drawing cache, not a separate copy.
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
	}
	
	/*
	 * 车辆位置请求回调
	 */
	NavigationCallback carLocationCallback = new NavigationCallback() {
		
		@Override
		public void success(String result) {
			// markerCallback reads latitude and longitude from the map that handlerJson builds
			// from the login answer.
			handlerJson(result, markerCallback);
		}
		
		@Override
		public void failure(Exception error, String responseInfo) {
			
		}
	};
	
	/*
	 * marker回调获取位置信息
	 */
	JsResultCallback markerCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			latitude = dataMap.get("latitude");
			longitude = dataMap.get("longitude");
			// Both fields must be non-empty. The car marker is type "0", and the weather is then
			// fetched for the car's position.
			if(!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
				showMarker(latitude, longitude, "0");
				
				requestWeather(Double.parseDouble(latitude), Double.parseDouble(longitude));
			}else{
				Toast.makeText(getMActivity(), "当前没有车辆定位信息", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 地图覆盖层点击事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		 //设置点击marker后要显示的infoWindow
		marker.showInfoWindow();
		// Returning false leaves the click unconsumed, so the map's default marker handling still
		// runs after the info window is shown.
		return false;
	}
	
	/*
	 * 地图覆盖物显示内容
	 */
	@Override
	public View getInfoContents(Marker marker) {
		// A fresh view is inflated on every call and filled the same way as in getInfoWindow.
		View infoContent = getMActivity().getLayoutInflater().inflate(
			R.layout.custom_info_contents, null);
		fillInfoView(marker, infoContent);
		return infoContent;
	}
	
	/*
	 * 消息窗体
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = getMActivity().getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		fillInfoView(marker, infoWindow);
		return infoWindow;
	}
	
	/*
	 * 填充InfoView
	 */
	public void fillInfoView(Marker marker, View view){
		String title = marker.getTitle();
	    TextView titleUi = ((TextView) view.findViewById(com.quavitec.android.R.id.title));
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							com.quavitec.android.R.color.black)), 0, titleText.length(), 0);
			titleUi.setTextSize(16);
			// The title goes inside the phrase; e.g. a title of P reads 爱车在P附近.
			titleUi.setText("爱车在" + titleText + "附近");
			
		} else {
			// A null title or snippet clears the text rather than leaving the layout's default.
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetText.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							com.quavitec.android.R.color.dark_gray)), 0, snippetText.length(), 0);
			snippetUi.setTextSize(15);
			snippetUi.setText(snippetText);
			
		} else {
			snippetUi.setText("");
		}
	}
	
}
