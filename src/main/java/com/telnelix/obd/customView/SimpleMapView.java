/*
 * Frame layout that wraps a 2D AMap MapView and forwards its lifecycle, with the host calling
 * createMap, resume, pause, saveState and destroy. As the map's LocationSource it starts an
 * AMapLocationClient in activate and stops it in deactivate. Each accepted fix goes to the map's
 * location dot, an optional LocationCallback and a single marker. queryTrace sends point lists for
 * trajectory correction through LBSTraceClient, keyed by request id. It shares the overlays map,
 * pathCache and routeCallback with SimpleTraceListener, which records results there. createMap
 * must come first, since the map is null until then.
 */
package com.telnelix.obd.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.telnelix.obd.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SimpleMapView extends FrameLayout implements AMapLocationListener, LocationSource {

    private MapView mapView;
    private AMap map;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private OnLocationChangedListener locationChangedListener;
    private LBSTraceClient traceClient;
    /**
     * Application context, so the long-lived location and trace clients do not hold a reference to
     * an activity.
     */
    private Context context;

    private Marker locationMarker;
    private LocationCallback locationCallback;

    /**
     * Callback from the latest queryTrace call; SimpleTraceListener notifies only this one, so a
     * new query replaces it for results still pending.
     */
    RouteCallback routeCallback;

    /**
     * Corrected paths by request id, at most 50 kept with the least recently used dropped first;
     * filled only when a trace finishes.
     */
    LruCache<Integer, List<LatLng>> pathCache = new LruCache(50);

    /**
     * 交通方式
     */
    private int transportMode = 1;

    /**
     * One TraceOverlay per request id; queryTrace creates it and SimpleTraceListener updates its
     * status.
     */
    ConcurrentMap<Integer, TraceOverlay> overlays = new ConcurrentHashMap<>();

    /**
     * Id of the most recent query; the starting 1000 is replaced by the first queryTrace call.
     */
    private int requestId = 1000;

    /**
     * 是否显示当前位置标记
     */
    private boolean followLocation = true;

    public SimpleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        // The MapView gets the original context and the same XML attributes and fills the frame.
        mapView = new MapView(context, attrs);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return map;
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * Defaults to the built-in location style and to showing the current location.
     */
    public void createMap(Bundle savedInstanceState) {
        createMap(savedInstanceState, null, true);
    }

    public void createMap(Bundle savedInstanceState, boolean showCurrentLocation) {
        createMap(savedInstanceState, null, showCurrentLocation);
    }

    public void createMap(Bundle savedInstanceState, MyLocationStyle style) {
        createMap(savedInstanceState, style, true);
    }

    public void createMap(Bundle savedInstanceState, MyLocationStyle style, boolean showCurrentLocation) {
        // MapView.onCreate must run before getMap, or the map is not ready.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        applyLocationStyle(style, showCurrentLocation);
    }

    /**
     * Turns on the default location layer later, for a map created with showCurrentLocation false;
     * createMap must have run first.
     */
    public void enableLocation() {
        applyLocationStyle((MyLocationStyle) null, true);
    }

    private void applyLocationStyle(MyLocationStyle style, boolean show) {
        // A null style is replaced by the location_marker icon with a one-pixel black circle
        // outline.
        if (style == null) {
            style = new MyLocationStyle();
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
            style.myLocationIcon(descriptor);
            style.strokeColor(Color.BLACK);// 设置圆形的边框颜色
            style.strokeWidth(1f);// 设置圆形的边框粗细
        }
        // With show false the style is built but never applied, and the map is left as it is.
        if (show) {
            map.setMyLocationStyle(style);
            // Registering this view as the source makes the map call activate and deactivate when
            // it turns the location layer on and off.
            map.setLocationSource(this);// 设置定位监听
            map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            map.getUiSettings().setZoomControlsEnabled(false);
            map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            map.setMapType(AMap.MAP_TYPE_NORMAL);// 设置地图模式
        }
    }

    /**
     * Returns a trace status without a new request when an earlier query with this id left both an
     * overlay and a cached path; otherwise it starts a new correction and returns the id.
     */
    public int queryTrace(List<LatLng> points, int requestId, RouteCallback callback) {
        this.routeCallback = callback;
        this.requestId = requestId;
        // Both checks are needed: a path is cached only once a trace finishes, so an overlay alone
        // may still be processing or have failed.
        if (overlays.containsKey(this.requestId) && pathCache.get(requestId) != null) {
            // 如果以前查询得到过这条路线图
            TraceOverlay overlay = overlays.get(this.requestId);
            overlay.zoopToSpan();
            // 1:纠偏中 2:纠偏完成 3:纠偏失败
            int status = overlay.getTraceStatus();
            if (status == 1) {
                return status;
            } else if (status == 2) {
                if (callback != null) {
                    callback.onRouteReady(pathCache.get(requestId), requestId);
                }
                return status;
            } else if (status == 3) {
                return status;
            } else if (status == 4) {
                return status;
            }
        }

        // A new overlay replaces any earlier one under the same id before the request is sent.
        TraceOverlay overlay = new TraceOverlay(map);
        overlays.put(this.requestId, overlay);
        traceClient = LBSTraceClient.getInstance(context);
        traceClient.queryProcessedTrace(this.requestId, toTraceLocations(points),
                transportMode, traceListener);
        return requestId;
    }

    /**
     * Copies only latitude and longitude into each TraceLocation, in order; a null list gives an
     * empty one.
     */
    private List<TraceLocation> toTraceLocations(List<LatLng> ll) {
        List<TraceLocation> ls = new ArrayList<>();
        if (ll == null) {
            return ls;
        }
        for (int i = 0; i < ll.size(); i++) {
            LatLng tempLatlng = ll.get(i);
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(tempLatlng.latitude);
            traceLocation.setLongitude(tempLatlng.longitude);
            ls.add(traceLocation);
        }
        return ls;
    }

    public void saveState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void resume() {
        mapView.onResume();
    }

    /**
     * Stopping location here means the client is destroyed and set to null, so a later activate
     * builds a new one.
     */
    public void pause() {
        mapView.onPause();
        deactivate();
    }

    /**
     * The location client is destroyed only if pause or deactivate has not already done so.
     */
    public void destroy() {
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    /**
     * When false, fixes still reach the location dot and the callback, but the marker stays where
     * it is.
     */
    public void setFollowLocation(boolean flag) {
        this.followLocation = flag;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null fixes and fixes at exactly 0,0 are dropped; a fix with only one zero coordinate,
        // such as latitude 0 and longitude 116, passes.
        if (amapLocation != null
                && (amapLocation.getLatitude() != 0 || amapLocation.getLongitude() != 0)) {
            locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            if (locationCallback != null) {
                locationCallback.onLocation(amapLocation);
            }
            if (followLocation) {
                moveMarker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            }
        }
    }

    /**
     * Adds the marker on the first call; later calls move it to latLng.
     */
    private void moveMarker(LatLng latLng) {
        if (locationMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_marker);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MarkerOptions options = new MarkerOptions();
            options.icon(descriptor);
            // Anchoring at the centre places the middle of the icon on the coordinate.
            options.anchor(0.5f, 0.5f);
            options.position(latLng);
            locationMarker = map.addMarker(options);
        } else {
            locationMarker.setPosition(latLng);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is created only when none exists,
        // so repeat calls do not restart location.
        locationChangedListener = listener;

        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            // Options are set before startLocation so the first fix already uses high accuracy.
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        // Stop comes before onDestroy, and the field is cleared so activate can create a fresh
        // client; calling this with no client is harmless.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 轨迹纠偏回调
     */
    private TraceListener traceListener = new SimpleTraceListener(this);

    /**
     * Receives each fix that passes the filter in onLocationChanged.
     */
    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    /**
     * Receives a corrected path with its request id, either replayed from the cache in queryTrace
     * or sent by SimpleTraceListener when correction finishes.
     */
    public interface RouteCallback {
        void onRouteReady(List<LatLng> path, int requestId);
    }

}
