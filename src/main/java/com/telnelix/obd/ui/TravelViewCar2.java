/*
 * Builds the travel page: a map with the car's last position from the login answer, the phone's
 * location, the weather, and the nearest parking lot, oil station and maintenance point. The first
 * usable location fix, guarded by loaded, sends the weather request and three nearby-place
 * requests with that fix's coordinates. The oil-station answer fills its row through
 * oilStationJsonCallback, and success(Map) fills the parking row. Each row click copies a title
 * and snippet into markerTitle and markerSnippet, calls showMarker to replace the single marker,
 * and opens its info window. Weather is asked for both on the phone's first fix and at the car's
 * position, so the answer that arrives last is shown.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.android.http.NavigationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 功能：出行页面
 *
 */
public class TravelViewCar2 extends BaseFragment implements AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener{
	public static final String SIMPLE_NAME = TravelViewCar2.class.getSimpleName();
	
	TextView titleText;//标题
	TextView weatherText;//天气
	
	/**
	 * Tapping one of these rows moves the marker to that place.
	 */
	private LinearLayout parkLayout, oilStationLayout, maintenanceLayout;
	
	TextView oilStationNameText, oilStationDistanceText;//油站名称、距离显示
	private TextView parkNameText, parkDistanceText;//停车场、距离显示
	TextView maintenanceNameText, maintenanceDistanceText;//保养点名称、距离显示
	
	
	ImageButton userButton;
	ImageButton carButton;
	private Button searchButton;//查看周边停车场

	SimpleMapView mapView;
	private Bundle savedState;
	AMap aMap;

	/**
	 * The single marker shared by the place rows and the car button; each showMarker call replaces
	 * it, so after a row tap the car button centres on that place rather than on the car.
	 */
	Marker marker;//marker
	/**
	 * showMarker copies these into the new marker's title and snippet, so each row click sets them
	 * first.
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
	
	//标志位
	boolean loaded = false;
	
	private ImageView oilStationHeader;
	private ImageView parkHeader;
	
	/**
	 * Each holds the first item of its answer and is null until that answer arrives; while it is
	 * null, the matching row click does nothing.
	 */
	ParkBean park;
	MaintenanceLocationBean maintenanceLocation;
	OilStationBean oilStation;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		
		rootView = inflater.inflate(R.layout.fragment_view_travel_car_layout2, container, false);
		return rootView;
	}
	
	@Override
	public void initView() {
		titleText = (TextView)findViewById(R.id.title_text);
		
		weatherText = (TextView)findViewById(R.id.txv_weather);

		//停车场
		parkNameText = (TextView) findViewById(R.id.tv_travel_park_name);
		parkDistanceText = (TextView) findViewById(R.id.tv_travel_park_distance);
		
		//油站
		oilStationNameText = (TextView) findViewById(R.id.tv_travel_oil_station_name);
		oilStationDistanceText = (TextView) findViewById(R.id.tv_travel_oil_station_distance);
		
		//保养点
		maintenanceNameText = (TextView) findViewById(R.id.tv_travel_maintenancelocation_name);
		maintenanceDistanceText = (TextView) findViewById(R.id.tv_travel_maintenancelocation_distance);
		
		carButton = (ImageButton)findViewById(R.id.btn_drive_car);
		userButton = (ImageButton)findViewById(R.id.btn_drive_user);
		
		parkHeader = (ImageView) findViewById(R.id.iv_header_park);
		oilStationHeader = (ImageView) findViewById(R.id.iv_header_oil_station);
		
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
		
		//内容模块
		parkLayout = (LinearLayout)findViewById(R.id.ll_content_park);
		oilStationLayout = (LinearLayout)findViewById(R.id.ll_content_oil_station);
		maintenanceLayout = (LinearLayout)findViewById(R.id.ll_content_maintenance_location);
		
		titleText.setText("出行");
		
		initTitleLeft();
		
		//地图支持定位
		locationEnabled = true;
		
        followCar = false;
        followUser = false;
        // Reset together with the view, so a rebuilt view asks for nearby places again on its next
        // fix.
        loaded = false;

        mapView.setLocationCallback(new SimpleMapView.LocationCallback() {			
			@Override
			public void onLocation(AMapLocation amapLocation) {
				if(amapLocation != null) {
	                // A fix counts only with error code 0 and non-zero latitude and longitude.
	                if(amapLocation.getErrorCode() == 0 && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0) {
	                	//第一次定位后查询天气和附近的停车场、加油站、保养点
	                	if(!loaded) {
	                		// Set before the requests go out, so later fixes do not send them
	                		// again.
	                		loaded = true;
	                		requestWeather(amapLocation.getLatitude(), amapLocation.getLongitude());
	                		// One map of the fix's coordinates, as strings, is shared by all three
	                		// requests.
	                		Map<String, String> params = new HashMap<String, String>();
	                		params.put("latitude", String.valueOf(amapLocation.getLatitude()));
	                		params.put("longitude", String.valueOf(amapLocation.getLongitude()));
	                		getMActivity().postRequestWithParams("/tbox/parkingArea", parkCallback, params);
	                		getMActivity().postRequestWithParams("/tbox/stations", oilStationCallback, params);
	                		getMActivity().postRequestWithParams("/tbox/maintenancePoint", maintenanceCallback, params);
	                	}
	                	//显示系统小蓝点
	                	if(locationListener != null) {
	                		 locationListener.onLocationChanged(amapLocation);
	                		 // Zoom 16 here, then the camera is centred on the fix; followUser is
	                		 // false again after each fix.
	                		 aMap.animateCamera(CameraUpdateFactory.zoomTo(16));
	                		 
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
	
	/**
	 * The car's position is asked for here: the login answer holds it. The weather and the
	 * nearest parking lot, oil station and maintenance point are asked for on the first fix.
	 */
	@Override
	public void initData() {
		// Name and token are URL-encoded into the query, while the stored password goes in the
		// request parameters; the answer is handled by carLocationCallback.
		getMActivity().postRequestWithParams("/obd/login?name=" + ListUtils.encode(LocalDataStore.getString(getMActivity(), "local_data", "username"))
				+ "&token=" + ListUtils.encode(TokenUtils.createToken(AppUtils.getDeviceId(getMActivity()))), carLocationCallback,
				Collections.singletonMap("password", LocalDataStore.getString(getMActivity(), "local_data", "password")));
	}
	
	@Override
	public void setListener() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		userButton.setOnClickListener(clickListener);
		
		//停车场
		parkLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does nothing until a parking lot has been stored and the row views have been
				// bound.
				if(null == park || null == parkHeader || null == parkNameText || null == parkDistanceText) {
					return;
				}
				markerTitle = "停车场";
				markerSnippet = park.getName();
				// The coordinate is "longitude,latitude": index 1 is passed as latitude and index
				// 0 as longitude, e.g. "120.16,30.25" puts the marker at latitude 30.25, longitude
				// 120.16. A value without a comma throws ArrayIndexOutOfBoundsException.
				showMarker(park.getCoordinate().split(",")[1],
						park.getCoordinate().split(",")[0],"0");
				// showMarker has just replaced marker, so this opens the popup of the new place.
				marker.showInfoWindow();
			}
		});
		
		//加油站
		oilStationLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(null == oilStation) {
					return;
				}
				markerTitle = "加油站";
				markerSnippet = oilStation.getName();
				// Latitude and longitude arrive as strings and must parse as doubles inside
				// showMarker.
				showMarker(oilStation.getLatitude(), oilStation.getLongitude(),"0");
				marker.showInfoWindow();
			}
		});
		
		//保养点
		maintenanceLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(null == maintenanceLocation) {
					return;
				}
				String latitude = maintenanceLocation.getLatitude();
				String longitude = maintenanceLocation.getLongitude();
				// The maintenance point shows under the title 售货点 in its popup.
				markerTitle = "售货点";
				markerSnippet = maintenanceLocation.getName();
				showMarker(latitude, longitude,"0");
				marker.showInfoWindow();
			}
		});
		
		//回到车辆位置
		carButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(marker != null) {
					// Centres on whatever marker is current, which after a row tap is that place.
					aMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
					marker.showInfoWindow();
				}
			}
		});
		
		//放大到地图中心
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
	 * 停车场请求回调
	 */
	NavigationCallback parkCallback = new NavigationCallback() {
		
		@Override
		public void success(String result) {
			// Only logs the answer; the parking row is filled by success(Map), not here.
			Logger.log(result);
		}
		
		@Override
		public void failure(Exception error, String responseInfo) {
			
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
			// The data field is shown as is; the phone-based and car-based answers overwrite each
			// other in order of arrival.
			weatherText.setText(dataMap.get("data"));
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 加油站请求回调
	 */
	NavigationCallback oilStationCallback = new NavigationCallback() {
		
		@Override
		public void success(String result) {
			handlerJson(result, oilStationJsonCallback);
		}
		
		@Override
		public void failure(Exception error, String responseInfo) {
			
		}
	};
	
	/*
	 * 显示加油站
	 */
	JsResultCallback oilStationJsonCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			List<OilStationBean> list = JsonUtils.parseList(dataMap.get("data"), 
					ArrayList.class, OilStationBean.class);
			// Only the first station is kept and only its name is shown; an empty list leaves both
			// the row and oilStation unchanged.
			if(!ListUtils.isEmpty(list)&&list.size()>0){
				oilStation = list.get(0);
				oilStationNameText.setText(oilStation.getName());
			}
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 保养点请求回调
	 */
	NavigationCallback maintenanceCallback = new NavigationCallback() {
		
		@Override
		public void success(String result) {
			// Only logs the answer.
			Logger.log(result);
		}
		
		@Override
		public void failure(Exception error, String responseInfo) {
			
		}
	};
	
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
			// fetched for the car's position, replacing the phone-based text if it arrives later.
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
	 * 显示最近的停车场
	 */
	@Override
	public void success(Map<String, String> map) {
		// Parses the data list. When it is non-empty, the raw data JSON is saved under mapParkJson
		// in local_data and the first lot becomes park.
		List<ParkBean> list = JsonUtils.parseList(map.get("data"), ArrayList.class, ParkBean.class);
		if(!ListUtils.isEmpty(list)&&list.size()>0){
			LocalDataStore.putValue(getMActivity(), "local_data", "mapParkJson", map.get("data"));
			park = list.get(0);
			String name = park.getName();
			String distance = park.getDistance();
			parkNameText.setText(name);
			// The distance is shown as given inside the phrase, e.g. "350" reads 距离350米.
			parkDistanceText.setText("距离" + distance + "米");
		}
	}
	
	/*
	 * 在地图上显示marker
	 */
	final void showMarker(String latitude, String longitude, String type){
		// Only one marker lives on the map at a time.
		if(marker!=null){
			marker.destroy();
		}
		// Both strings must parse as doubles; otherwise Double.parseDouble throws
		// NumberFormatException after the old marker is already gone.
		LatLng carLatLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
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
		View view = null;
		try {
			// Returns null if inflation throws, or the inflated view if a later step throws; the
			// exception is only printed.
			view = getMActivity().getLayoutInflater()
					.inflate(R.layout.custom_travel_marker_view, null);
	        TextView imageView = (TextView) view
	        .findViewById(R.id.txv_name);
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
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
	}
	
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
		View infoContent = getMActivity().getLayoutInflater().inflate(
			R.layout.custom_info_contents, null);
		// A fresh view is inflated on every call and filled the same way as in getInfoWindow.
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
			// The title goes inside the phrase, so a place popup reads e.g. 爱车在停车场附近.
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
