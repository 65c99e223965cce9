/*
 * Shows a share location saved in local storage under SHARE_DATA as a marker on the map, with its
 * name and address. initView builds the map from the state kept by onCreateView, initData reads
 * the stored strings and calls showLocation, and showLocation sets canShare. A click on the share
 * button while canShare holds saves a JPEG screenshot of the map to a cache file, writes the four
 * values back and starts a pick request for a phone item. The map's resume, pause, save and
 * destroy calls are passed on from this fragment's lifecycle.
 */
package com.telnelix.obd.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.ImageUtils;
import com.telnelix.obd.utils.ListUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 在地图上显示保存的分享位置，并能进行分享.
 */
public class MyShareDetail extends BaseFragment implements View.OnClickListener,
        AMap.OnMapScreenShotListener{

    /**
     * 日志使用的tag
     */
    public static final String TAG = MyShareDetail.class.getSimpleName();
    /**
     * Storage group name; the four *_KEY constants below are keys inside this group, read in
     * initData and written in onClick.
     */
    public static final String SHARE_DATA = "share_data";
    public static final String SCREENSHOT_FILE_NAME = "shareScreenShot.jpg";

    public static final String LONGITUDE_KEY = "share_longitude";
    public static final String LATITUDE_KEY = "share_latitude";

    public static final String NAME_KEY = "share_name";
    public static final String ADDR_KEY = "share_addr";
    private static final int REQUEST_CODE_A = 0;
    private static final int REQUEST_CODE_B = 1;
    private static final int REQUEST_CODE_C = 2;

    private SimpleMapView mapView;
    private AMap aMap;
    /**
     * Bundle handed to onCreateView, kept so initView can pass it to createMap after the views
     * exist.
     */
    private Bundle savedState;
    private LatLng position;
    private double latitude;
    private double longitude;
    private GeocodeSearch geocodeSearch;
    TextView nameView;
    TextView addressView;
    private Button shareButton;
    /**
     * Set to true in initView so that showLocation moves the camera only on its first successful
     * call, and later calls leave the user's pan and zoom alone.
     */
    private boolean firstLocate;

    /**
     * 是否可以分享，在成功获取到取车地点之后，该状态为true
     */
    private boolean canShare = false;
    /**
     * 分享出去的地址名称
     */
    private String shareName = "";

    /**
     * Last screenshot written; kept so the next capture can delete it before writing a new file.
     */
    private File screenShotFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept here because the map is created later in initView, not in this method.
        savedState = savedInstanceState;
        rootView = inflater.inflate(R.layout.fragment_my_share_detail, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        // When the view is rebuilt, the previous map instance is destroyed before a new one is
        // bound.
        if (mapView != null) {
            mapView.destroy();
        }
        mapView = (SimpleMapView) findViewById(R.id.map);
        nameView = (TextView) findViewById(R.id.tv_share_detail_name);
        addressView = (TextView) findViewById(R.id.tv_share_detail_address);
        shareButton = (Button) findViewById(R.id.btn_my_share);
        // The map has to be created before getMap returns a usable AMap for the calls below and in
        // setListener.
        mapView.createMap(savedState);
        mapView.setFollowLocation(false);
        aMap = mapView.getMap();
        firstLocate = true;
        geocodeSearch = new GeocodeSearch(getMActivity());
        shareButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Coordinates are stored as strings and turned into doubles here; showLocation treats a
        // latitude of 0.0 as having no position.
        longitude = ListUtils.parseDouble(LocalDataStore.getString(getMActivity(), SHARE_DATA, LONGITUDE_KEY));
        latitude = ListUtils.parseDouble(LocalDataStore.getString(getMActivity(), SHARE_DATA, LATITUDE_KEY));
        shareName = LocalDataStore.getString(getMActivity(), SHARE_DATA, NAME_KEY);
        nameView.setText(shareName);
        addressView.setText(LocalDataStore.getString(getMActivity(), SHARE_DATA, ADDR_KEY));
        showLocation();
    }

    @Override
    public void setListener() {
        shareButton.setOnClickListener(this);
        aMap.setOnMapClickListener(new MapClickNoop(this));
        geocodeSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("当前位置");
        initTitleLeft();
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

    /**
     * 在地图上显示位置信息
     */
    private void showLocation() {
        Logger.debug("latitude:" + latitude + " longitude:" + longitude);
        // Removes the earlier marker so only one marker is on the map after each call.
        aMap.clear();
        if (latitude != 0.0 && latitude != 0.0) {
            // Sharing is refused when the name is null, empty or contains the text 定位, even if
            // coordinates exist.
            if (shareName == null || "".equals(shareName)
                    || shareName.contains("定位")) {
                canShare = false;
            } else {
                canShare = true;
            }
            position = new LatLng(latitude, longitude);
            if (firstLocate) {
                // Zoom level 14 is applied only on the first locate; see firstLocate.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0F));
                firstLocate = false;
            }
            // Default marker at hue 0.
            aMap.addMarker(new MarkerOptions().position(position).icon(
                    BitmapDescriptorFactory.defaultMarker(0.0F)));
        } else {
            canShare = false;
            DialogUtils.showToast(getMActivity(), "无法获取位置信息");
        }

    }

    /**
     * 按下各种按键
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_share:

                if(canShare) {
                    // The returned path is not used here; the screenshot is taken before the
                    // values are written back and before the picker starts.
                    captureScreen();
                    LocalDataStore.putValue(getMActivity(), SHARE_DATA, LONGITUDE_KEY, Double.toString(longitude));
                    LocalDataStore.putValue(getMActivity(), SHARE_DATA, LATITUDE_KEY, Double.toString(latitude));
                    // The shown name and address are written back, not the shareName field, so any
                    // text now in the views is what gets stored.
                    LocalDataStore.putValue(getMActivity(), SHARE_DATA, NAME_KEY, nameView.getText());
                    LocalDataStore.putValue(getMActivity(), SHARE_DATA, ADDR_KEY, addressView.getText());

                    Intent intent = new Intent();
                    // The item type depends on the platform level: below 7 it asks for the older
                    // phone type, otherwise for phone_v2. Both branches use ACTION_GET_CONTENT.
                    if (Integer.valueOf(android.os.Build.VERSION.SDK)<7) {
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("vnd.android.cursor.item/phone");
                    } else {
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("vnd.android.cursor.item/phone_v2");
                    }

                    // The request is started on the activity with REQUEST_CODE_A, so its result
                    // goes to that activity.
                    getMActivity().startActivityForResult(intent, REQUEST_CODE_A);
                } else {
                    android.widget.Toast.makeText(getMActivity(), "位置获取失败,稍后再试", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 发送Geocode服务请求，以从经纬度信息得到详细地址
     */
    public void reverseGeocode(LatLonPoint pt) {
        // Asks for the address within a 200 metre radius around the point, using the autonavi
        // coordinate type; the answer comes back asynchronously to the listener set in
        // setListener.
        RegeocodeQuery query = new RegeocodeQuery(pt, 200.0F, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void onMapScreenShot(Bitmap bitmap, int arg1) {

    }

    /**
     * Handler built with this fragment so its messages can reach it.
     */
    private Handler handler = new ScreenshotHandler(this);

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        Logger.debug("onMapScreenShot。。。");
    }

    /**
     * 手动对地图进行截屏，并保存为jpg文件。
     * @return 返回截图文件的路径，失败时返回空字符串。
     */
    public String captureScreen() {
        Logger.debug("调用截屏");
        Bitmap bitmap = ImageUtils.captureView(mapView);
        String path = "";
        FileOutputStream out = null;
        try {
            if (screenShotFile != null) {
                screenShotFile.delete();
            }
            // Each capture overwrites the same cache file name, after the earlier file has been
            // deleted.
            screenShotFile = FileUtils.getCacheFile("temp.jpg");
            out = new FileOutputStream(screenShotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            path = screenShotFile.toString();
        } catch (Exception e) {
           Logger.error("截屏失败", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.error("截屏失败", e);
                }
            }
        }
        return path;
    }


}
