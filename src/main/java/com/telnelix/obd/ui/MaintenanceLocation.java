/*
 * Shows stored maintenance points on an AMap map and fills a detail panel for the point the user
 * taps. initView builds the map from the state that onCreateView kept. initData reads the station
 * list, the label index and the origin coordinates from the "local_data" preferences. setListener
 * needs map and navigationButton, which initView assigns. addMarkers adds one numbered marker per
 * station and records its distance and address under the station's latitude text; onMarkerClick
 * reads that record back to fill the panel and to set the destination that the navigation button
 * sends along with the stored origin.
 */
package com.telnelix.obd.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 维修点地图界面
public class MaintenanceLocation extends BaseFragment implements View.OnClickListener,
        AMap.OnMarkerClickListener, AMap.OnMapLoadedListener,
        AMap.InfoWindowAdapter {
    
	public static final String TAG = MaintenanceLocation.class.getSimpleName();
	
    TextView parkNameView;
    TextView parkAddressView;
    TextView parkDistanceView;
    private TextView parkPriceView;
    private ImageView parkImage;
    private Button navigationButton;
    private Button routeButton;
    
    private Bundle savedState;
    SimpleMapView mapView;
    private AMap map;
  
    private String tipTxt;
    /**
     * Destination fields, set only in onMarkerClick: they stay null until a marker has been
     * tapped, and markerAddress keeps the last tapped address when a later record has no address
     * part.
     */
    String markerLatitude;
    String markerLongitude;
    String markerAddress;
    /**
     * Origin for navigation, read in initData; the field's current value is the read default,
     * which is null on the first load.
     */
    String savedLatitude;
    String savedLongitude;
    private String navigationSavedLatitude;
    private String navigationSavedLongitude;
    private LatLng lastLatLng;
    private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Key is String.valueOf of a station's latitude, e.g. 31.2304 gives "31.2304"; two stations
     * with the same latitude share one key, so the later station's record replaces the earlier
     * one.
     */
    private HashMap<String, String> distanceAddressByLatitude = new HashMap<String, String>();
    private boolean initialized = true;
    
    /**
     * Label for the selected marker; when it is empty, that marker shows its 1-based position
     * instead.
     */
    private String maintenanceIndex; 
    /**
     * Parsed from the stored JSON in initData; firstBean stays null when the JSON is missing or
     * the parsed list is empty.
     */
    List<MaintenanceLocationBean> savedBeans = null;
    MaintenanceLocationBean firstBean = null;
    /**
     * List position whose marker gets the maintenanceIndex label and the posted info task.
     */
    int selectedIndex = 0;
    NavigationCallback requestCallback;
	
    public MaintenanceLocation()
	{
		requestCallback = new MaintenanceLocationCallback(this);
	}
    
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
                            Bundle savedInstanceState) {           		   
    	// Kept so initView can pass it to createMap, letting the map restore what
    	// onSaveInstanceState saved through mapView.saveState.
    	this.savedState = savedInstanceState;
    	rootView = inflater.inflate(R.layout.fragment_park_map, container, false);
        return rootView;
    }
    
    /**
	 * 初始化控件
	 */
	@Override
    public void initView()
    {
	    // A map view from an earlier initView is destroyed before the field is replaced, so an old
	    // map is not left holding its resources.
	    if (mapView != null)
	    {
	    	mapView.destroy();
	    }   
	    
	    mapView = (SimpleMapView) findViewById(R.id.map);	    
	    // The user's location is drawn with a custom icon and a black outline of width 1.
	    MyLocationStyle myLocationStyle = new MyLocationStyle();            
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.strokeWidth(1.0f);
	    mapView.createMap(savedState, myLocationStyle);
	    parkNameView = (TextView) findViewById(R.id.tv_park_name);
	    parkAddressView = (TextView) findViewById(R.id.tv_park_address);
	    parkDistanceView = (TextView) findViewById(R.id.tv_park_distance);
	    parkPriceView = (TextView) findViewById(R.id.tv_park_price);	   
	    navigationButton = (Button) findViewById(R.id.btn_navigation);	 
	    // The price view is hidden here, though onMarkerClick still writes the opening time into
	    // it.
	    parkPriceView.setVisibility(View.GONE);
	    
	    // The map has to be fetched after createMap; setListener and addMarkers both use it.
	    map = mapView.getMap();
	    mapView.setLocationCallback(new MaintenanceLocationMapListener(this));	    
    }
    
    /**
	 * 初始化数据
	 */
    @Override
    public void initData()
    {
    	  // The index is read with no default; latitude and longitude fall back to the fields'
    	  // current values.
    	  maintenanceIndex = LocalDataStore.getString(this.getMActivity(), "local_data", "mapMaintenanceIndex");
    	  savedLatitude = LocalDataStore.getString(this.getMActivity(), "local_data", "mapMaintenanceLat", savedLatitude);
	      savedLongitude = LocalDataStore.getString(this.getMActivity(), "local_data", "mapMaintenanceLon", savedLongitude);
	     
	      String maintenanceJson = LocalDataStore.getString(this.getMActivity(), "local_data", "mapMaintenanceJson", (String) null);	     
	      if (maintenanceJson != null)
	      {
	    	  // Converts the stored JSON text into a list of MaintenanceLocationBean objects.
	    	  savedBeans = JsonUtils.parseList(maintenanceJson, ArrayList.class, MaintenanceLocationBean.class);   
	    	  if (savedBeans != null && savedBeans.size() > 0)
	    	  {
	    		  firstBean = savedBeans.get(0);	    		 
	    	 }	       
	      }	      
    }
    
    @Override
    public void setListener()
    {
		 // Needs initView to have run first; before that, map and navigationButton are null.
		 map.setOnMapLoadedListener(this);        			 	 
		 map.setInfoWindowAdapter(this);  	
		 map.setOnMarkerClickListener(this);
		 navigationButton.setOnClickListener(this);
    }      
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
        // 自定义ActionBar
        initTitle("维修点");        
        initTitleLeft();
	    // This fragment is the listener for the right title button, handled in onClick's right_btn
	    // case.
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
        // The map view is released in onDestroy rather than in onDestroyView.
        mapView.destroy();
    }

    
    @Override
    public void onClick(View view)
    {
    	switch (view.getId())
    	{
    	case R.id.right_btn:    		
    		// The right title button opens the list screen of maintenance points.
    		getMActivity().showFragment(MaintenanceLocationList.class, MaintenanceLocationList.TAG, 1, true);
    		break;
    	case R.id.btn_navigation:
    		//路径规划
    	  	getMActivity().openNavigation(savedLatitude, savedLongitude, markerLatitude, markerLongitude, markerAddress);    		
    		break;
    	}
    }
    
    // 添加维修点标记
    void addMarkers(List<MaintenanceLocationBean> stations)
    {
    	// A null list adds nothing. A station with a null or non-numeric coordinate makes
    	// parseDouble throw, which stops the loop.
    	if (stations != null)
    	{
    		for (int i = 0; i < stations.size(); i++)
    		{
    			MaintenanceLocationBean station = stations.get(i);
    			LatLng latlng = new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
    			if (i == 0) {
    				// The camera jumps to the first station at zoom 14 right away; onMapLoaded
    				// later refits it to all the stations.
    				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,14));
                }
                latLngs.add(latlng);
                boundsBuilder.include(latlng);               
                String title = station.getName();
                // The record is the distance and the address joined by the separator, e.g. "850m"
                // and "Main Road" become one string that onMarkerClick splits apart again.
                distanceAddressByLatitude.put(String.valueOf(latlng.latitude), station.getDistance() + OilStationMap.FIELD_SEPARATOR + station.getAddress());
                if (i == this.selectedIndex)
                {     
                	// e.g. i = 0 with no stored index gives the label "1"; every other marker uses
                	// its 1-based position.
                	String text = TextUtils.isEmpty(maintenanceIndex) ? String.valueOf(i + 1) : maintenanceIndex;                
    			    Marker marker = map.addMarker(new MarkerOptions()
    	                .position(latlng)
    	                .title(title)
    	                .icon(BitmapDescriptorFactory.fromView(createMarkerView(text)))
    	                .draggable(true));
    			    // post runs the task on the UI thread after the pending work, once the
    			    // selected marker is already on the map.
    			    mapView.post(new MarkerInfoTask(this, marker));
    		    }    			
    			else
    			{
    				map.addMarker(new MarkerOptions()
                    .position(latlng)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1))))
                    .draggable(true));
    			}
    		}
    	}
    }
    
    @Override
    public View getInfoContents(Marker marker) {
        //设置显示在Marker上方的自定义弹出框，不用自定义布局的话返回null
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        //自定义Marker弹出框
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        String title = marker.getTitle();
        String distance = "";        
        String openTime = "";
       
        // This latitude is turned into text the same way as in addMarkers, so it matches the key
        // stored for this marker's station.
        double osmLatitude = marker.getPosition().latitude;
        double osmLongitude = marker.getPosition().longitude;
        
        String key = String.valueOf(osmLatitude);
        if (key != null && !"".equals(key))
        {
            // 以纬度为键保存的值为 距离、地址，以 OilStationMap.FIELD_SEPARATOR 分开
            String distanceAddress = distanceAddressByLatitude.get(key);
            if (distanceAddress != null && !"".equals(distanceAddress))
            {
                // "850m" and "Main Road", joined with OilStationMap.FIELD_SEPARATOR, give distance
                // "850m" and address "Main Road". A third part is the opening time, and any count
                // above three leaves distance and opening time empty.
                String[] splitter = distanceAddress.split(OilStationMap.FIELD_SEPARATOR);
                if (splitter != null && splitter.length == 3)
                {
                    if (splitter[0] != null)
                        distance = splitter[0];
                    if (splitter[1] != null)
                        markerAddress = splitter[1];
                    if (splitter[2] != null)
                        openTime = splitter[2];
                }
                else if (splitter != null && splitter.length == 2)
                {
                    if (splitter[0] != null)
                        distance = splitter[0];
                    if (splitter[1] != null)
                        markerAddress = splitter[1];
                }
                else if (splitter != null && splitter.length == 1)
                {
                    if (splitter[0] != null)
                        distance = splitter[0];
                }
                else
                {
                    distance = "";
                    openTime = "";
                }            		
            }                 	
        }        
        // The panel shows the tapped marker, and the price view receives the opening time.
        parkNameView.setText(title);
        parkDistanceView.setText(distance);        
        parkAddressView.setText(markerAddress);
        parkPriceView.setText(openTime);
        // The tapped marker's position becomes the destination that the navigation button sends.
        markerLatitude = String.valueOf(osmLatitude);
        markerLongitude = String.valueOf(osmLongitude);
        // Returning false leaves the tap to the map's default handling as well.
        return false;
    }

    /**
     * 地图加载完成后调用该方法
     */
	@Override
	public void onMapLoaded() {
		if (latLngs.size() > 0)
		{
			// Here 14 is the padding in pixels around the bounds of all the stations, not a zoom
			// level.
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}		
	}
	
	/**
	 * Inflates the numbered marker layout without a parent. Any exception, such as getActivity()
	 * being null on a detached fragment, is printed, and the method then returns null or a view
	 * with no text set.
	 */
	public View createMarkerView(String string){
		View markerView = null;
		try {
			markerView = getActivity().getLayoutInflater().inflate(
					R.layout.custom_travel_marker_view, null);
			TextView t = (TextView) markerView
					.findViewById(R.id.txv_name);
			t.setText(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markerView;
	}
	
	/**
	 * Measures with UNSPECIFIED so the view takes its own wanted size, lays it out at the origin
	 * and returns its drawing cache. That bitmap belongs to the view and may be replaced on the
	 * next cache build.
	 */
	public static Bitmap viewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0,view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}
}
