/*
 * Fetches maintenance points near the stored location and shows them both as AMap markers and as
 * ViewPager pages, so the chosen point can be sent to the vehicle. initData posts the stored
 * coordinates to /tbox/maintenancePoint with maintenanceCallback; beans and papers are the lists
 * that the markers and the pager read. Turning a page or tapping a marker sets selectedIndex, and
 * addMarkers then redraws every marker with the selected one added last and centred, which keeps
 * the pager and the map in step. The pages call in through the ArrowCallback methods, and
 * flyBitmap animates the car image. startNavigation posts the static selectedBean to /tbox/navi;
 * showSendSuccess and showSendFailure fill the result panel and rebind its button.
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
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FragmentMaintenancePaper;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 维修点地图界面，可将选中的维修点发送到车辆
@SuppressLint({ "NewApi", "NewApi" })
public class MaintenanceLocationCar extends BaseFragment implements View.OnClickListener,  
        AMap.OnMarkerClickListener, AMap.OnMapLoadedListener,
        AMap.InfoWindowAdapter, ArrowCallback {
    
	public static final String TAG = MaintenanceLocationCar.class.getSimpleName();
	
	// Created and loaded in onActivityCreated and released in onDestroy, so onDestroy relies on
	// onActivityCreated having run.
	SoundPool soundPool;
	int soundId;
	
    SimpleMapView mapView;
    AMap map;
    ViewPager viewPager;
    RelativeLayout searchLayout;
    RelativeLayout resultLayout;
	
    private Bundle savedState;
    
    private String savedLatitude;
    private String savedLongitude;
    
    private ImageView resultImage;
    private ImageView resultIcon;
    private Button confirmButton;
    private TextView resultText;
    private TextView resultTipText;
    
    TextView upTipText;
    ImageView carImage;
    RelativeLayout carImageContainer;
    ImageView carImageView;
    ImageView arrowImage;
    ProgressBar progressBar;
    
    // Tip text shown while startNavigation's request is sent.
    private String sendingText = "发送中...";
    
    // Filled by addMarkers; onMapLoaded fits the camera to these points.
    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
    List<LatLng> latLngs = new ArrayList<LatLng>();
    // Maps each marker id to its station's list position as text, which onMarkerClick parses.
    private HashMap<String, String> indexByMarkerId = new HashMap<String, String>();    
    // Stations in pager order: page index, marker label and selectedIndex all refer to positions
    // in this list.
    List<MaintenanceLocationBean> beans  = new ArrayList<MaintenanceLocationBean>();
    
    private int selectedIndex = 0;        
    
	List<FragmentMaintenancePaper> papers = new ArrayList<FragmentMaintenancePaper>();    
    
    // Static, so every instance shares it; it is set from outside through setSelectedBean, and
    // startNavigation does nothing while it is null.
    static MaintenanceLocationBean selectedBean;
    
	boolean initialized = true;
    
    private NavigationCallback maintenanceCallback;
    private NavigationCallback naviCallback;    
    JsResultCallback resultCallback;
    
    public MaintenanceLocationCar()
	{
    	// Each callback is built once with this fragment and reused for every request of its kind.
    	maintenanceCallback = new MaintenanceCallback(this);
    	naviCallback = new NaviCallback(this);    	
    	resultCallback = new MaintenanceResultCallback(this);
	}
    
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
                            Bundle savedInstanceState) {           		   
    	// Kept so initView can pass it to createMap and restore the map's saved state.
    	this.savedState = savedInstanceState;
    	rootView = inflater.inflate(R.layout.fragment_oil_station_map_car, container, false);
        return rootView;
    }
    
    /**
	 * 初始化控件
	 */
	@Override
    public void initView()
    {
		viewPager = (ViewPager)findViewById(R.id.viewPager);		
		searchLayout = (RelativeLayout)findViewById(R.id.rl_poi_search);
		resultLayout = (RelativeLayout)findViewById(R.id.rl_send_result);
		resultImage = (ImageView)findViewById(R.id.iv_result);
		resultIcon = (ImageView)findViewById(R.id.iv_result_icon);
		resultText = (TextView)findViewById(R.id.tv_result);
		resultTipText = (TextView)findViewById(R.id.tv_result_tip);
		upTipText = (TextView)findViewById(R.id.tv_up_tip);
		confirmButton = (Button)findViewById(R.id.btn_poi_conform);
		carImage = (ImageView)findViewById(R.id.viewHoder);
		carImageContainer = (RelativeLayout)findViewById(R.id.carImgCon);
		carImageView = (ImageView)findViewById(R.id.ivCar);
		arrowImage = (ArowImageView)findViewById(R.id.ivArrow);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		// A map view from an earlier initView is destroyed before the field is replaced.
		if (mapView != null)
	    {
	    	mapView.destroy();
	    }
	    
	    mapView = (SimpleMapView) findViewById(R.id.map);	    
	    mapView.createMap(savedState);
	    
	    map = mapView.getMap();	    
	    // Fetched after createMap; setListener and addMarkers depend on it.
	    mapView.setLocationCallback(new CarLocationCallback(this));	                
    }
    
    /**
	 * 初始化数据
	 */
    @Override
    public void initData()
    {    	      	     	
	      savedLatitude = LocalDataStore.getString(this.getMActivity(), "local_data", "mapMaintenanceLat", savedLatitude);
	      savedLongitude = LocalDataStore.getString(this.getMActivity(), "local_data", "mapMaintenanceLon", savedLongitude);
	      Map<String, String> dataMap = new HashMap<String, String>();
	      // When both the preference and the field are null, String.valueOf sends the text "null"
	      // as the coordinate.
	      dataMap.put("latitude", String.valueOf(savedLatitude));
	      dataMap.put("longitude", String.valueOf(savedLongitude));	      
	      // The response is handled by maintenanceCallback; nothing here waits for it.
	      getMActivity().postRequestWithParams("/tbox/maintenancePoint", maintenanceCallback, dataMap);       
    }
    
    @Override
    public void setListener()
    {
		 // Needs initView to have run first, since map is assigned there.
		 map.setOnMapLoadedListener(this);         
		 map.setOnMarkerClickListener(this);
		 map.setInfoWindowAdapter(this);  	         
    }      
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
        // 自定义ActionBar
        initTitle("维修点");        
        initTitleLeft();
	    initTitleRight(R.drawable.imb_travel_list_selecter, this);
		// Allows up to 10 streams at once on the system stream; the 5 is the quality argument.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);  
		// The last argument of load is the priority; the returned id is what onDestroy unloads.
		soundId = soundPool.load(getMActivity(), R.raw.souku,0);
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
        
        // Unloading comes before release, because the pool cannot be used after release.
        soundPool.unload(soundId);
		soundPool.release(); 
    }

    
    @Override
    public void onClick(View view)
    {
    	switch (view.getId())
    	{
    	case R.id.right_btn:    		
    		// The right title button opens the car-side list of maintenance points.
    		getMActivity().showFragment(MaintenanceLocationListCar.class, MaintenanceLocationListCar.TAG, 1, true);
    		break;    	   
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

    /**
     * 地图加载完成后调用该方法
     */
	@Override
	public void onMapLoaded() {
		if (latLngs.size() > 0)
		{
			// Here 16 is the padding in pixels around the bounds, not a zoom level.
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));
		}		
	}
	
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
	
	public static Bitmap viewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0,view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int index) {
		  // Turning to a page makes its station the selected one and redraws all the markers
		  // around it.
		  selectedIndex = index;	
		  addMarkers(beans);
		}	
	}	
	
	class PaperPagerAdapter extends FragmentPagerAdapter{

		public PaperPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// There is one page per paper, so the pager's length follows the papers list.
			return papers.size();
		}

		@Override
		public Fragment getItem(int index) {
			// Each time the adapter hands out a paper, it gives that paper this fragment as its
			// ArrowCallback.
			FragmentMaintenancePaper paper = papers.get(index);
			paper.setUpSlidCallback(MaintenanceLocationCar.this);
			return paper;
		}
		
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {		
		 // A marker id missing from indexByMarkerId gives parseInt a null, which throws
		 // NumberFormatException.
		 selectedIndex = Integer.parseInt(indexByMarkerId.get(marker.getId()));		 
		 // The pager moves to the tapped marker's page, and then the map is redrawn with that
		 // marker highlighted.
		 viewPager.setCurrentItem(selectedIndex);		 
		 addMarkers(beans);
		 // Returning false leaves the tap to the map's default handling as well.
		 return false;
	}
	
	void addMarkers(List<MaintenanceLocationBean> stations)
    {
    	// An empty or null list leaves the map unchanged.
    	if (!ListUtils.isEmpty(stations))
    	{
    		LatLng curr = null;
    		String name = null;
    		// The map and the id table are cleared together, so only markers from this draw have
    		// entries; ids from earlier draws no longer resolve.
    		map.clear();
    		indexByMarkerId.clear();
    		for (int i = 0; i < stations.size(); i++)
    		{
    			MaintenanceLocationBean station = stations.get(i);    			
    			LatLng latlng = new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
    			latLngs.add(latlng);
    		    boundsBuilder.include(latlng);               
    			String title = station.getName();
    			// The selected station is held back so it can be added after the loop with its own
    			// highlighted view.
    			if (i == this.selectedIndex)
    			{
    				curr = latlng;
    				name = title;
    			}
    			else
    			{
    				// Ordinary markers are labelled with their 1-based position, e.g. i = 2 shows
    				// "3".
    				Marker marker = map.addMarker(new MarkerOptions()
                    .position(latlng)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1))))
                    .draggable(true));
    				indexByMarkerId.put(marker.getId(), String.valueOf(i));
    			}
    		}    	
    		
    		// 选中的维修点最后单独绘制，并移动到地图中心
    		map.moveCamera(CameraUpdateFactory.changeLatLng(curr));
    		// e.g. three stations with selectedIndex 1: the loop adds "1" and "3", then "2" is
    		// added here with the highlighted layout, and changeLatLng has centred the map on it
    		// at the present zoom.
    		Marker current = map.addMarker(new MarkerOptions()
            .position(curr)
            .title(name)
            .icon(BitmapDescriptorFactory.fromView(createCurrentMarkerView(String.valueOf(selectedIndex + 1))))
            .draggable(true));
    		// This id maps back to selectedIndex, so tapping the highlighted marker selects the
    		// same station again.
    		indexByMarkerId.put(current.getId(), String.valueOf(selectedIndex));
    	}     		
    }
	
	// Works like createMarkerView but inflates the highlighted marker layout.
	public View createCurrentMarkerView(String string){
		View markerView = null;
		try {
			markerView = getActivity().getLayoutInflater().inflate(
					R.layout.custom_travel_marker_curr_view, null);
			TextView t = (TextView) markerView
					.findViewById(R.id.txv_name);
			t.setText(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markerView;
	}

	@Override
	public void flyBitmap(Bitmap bitmap) {
		// The tip, the pager and the arrow are hidden so that only the flying image shows.
		upTipText.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		
		carImage.setImageBitmap(bitmap);
		carImage.setVisibility(View.VISIBLE);
		
		// getHeight()/2 is integer division, e.g. a height of 301 gives 150. With the container at
		// y 100 and height 200 (centre 200) and the pager at y 600 and height 300 (centre 750),
		// value is -550, so the image moves up 550 pixels.
		float fromY = carImageContainer.getY() + carImageContainer.getHeight()/2;
		float toY = viewPager.getY() + viewPager.getHeight()/2;
		float value = fromY - toY;

		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(carImage, "translationY", 0, value);
		ObjectAnimator ratateAnimator = ObjectAnimator.ofFloat(carImage, "rotation", 0, 180);
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(carImage, "alpha", 1, 0.1f);
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(carImage, "scaleX", 1, 0.05f);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(carImage, "scaleY", 1, 0.05f);
		AnimatorSet wrapper = new AnimatorSet();
		// All five animations run together: the image moves, turns half a turn, fades to 0.1 and
		// shrinks to 5% over 1000 ms.
		wrapper.play(translationAnimator).with(ratateAnimator).with(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator);
		wrapper.setDuration(1000);
		wrapper.addListener(new FlyAnimatorListener(this));
		wrapper.start();
	}

	@Override
	public void showArrow() {
		arrowImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		arrowImage.setVisibility(View.INVISIBLE);
	}
	
	// Animates the car image container from its current height to value over 500 ms.
	void animateContainerHeight(int value){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)carImageContainer.getLayoutParams();
		 
		ValueAnimator heightAnim = ValueAnimator.ofInt(carImageContainer.getHeight(), value);
		heightAnim.setDuration(500);
		// The same layout params object goes to the updater for every frame, and the end listener
		// receives the target height.
		heightAnim.addUpdateListener(new ContainerHeightUpdater(this,lp));
		heightAnim.addListener(new ContainerHeightListener(this,value));
		heightAnim.start();
	}

	// Switches the result panel to the success images, texts and a green title. setOnClickListener
	// replaces any earlier handler, so the button acts only on the latest result shown.
	final void showSendSuccess(){
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_succ));
		resultTipText.setText(getActivity().getResources().getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getActivity().getResources().getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getActivity().getResources().getColor(R.color.green));
		confirmButton.setOnClickListener(new SendSuccessClick(this));
	}
	
	// Switches the result panel to the failure images and texts, and the button to resending
	// through SendFailureClick.
	final void showSendFailure(){
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_fail));
		resultTipText.setText(getActivity().getResources().getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getActivity().getResources().getString(R.string.btn_poi_resend));
		resultText.setTextColor(getActivity().getResources().getColor(com.quavitec.android.R.color.black));
		confirmButton.setOnClickListener(new SendFailureClick(this));
	}
	
	final void startNavigation(){
		// With no selected bean, no tip is shown and nothing is sent.
		if (selectedBean != null){
			DialogUtils.showCustomTip(getMActivity(), sendingText);
			Map<String, String> dataMap = new HashMap<String, String>();	      
			// Sends the selected station's coordinates, address and name as the navigation target.
			dataMap.put("lon", selectedBean.getLongitude());
			dataMap.put("lat", selectedBean.getLatitude());
			dataMap.put("address", selectedBean.getAddress());
			dataMap.put("name", selectedBean.getName());             		      
			getMActivity().postRequestWithParams("/tbox/navi", naviCallback, dataMap);
		}		
	}
	
	// Sets the single value that every instance shares.
	public static void setSelectedBean(MaintenanceLocationBean selectedBean) {
		MaintenanceLocationCar.selectedBean = selectedBean;
	}

}
