/*
 * Shows a stored list of POI search results both as numbered markers on an AMap map and as
 * swipeable cards in a ViewPager, and keeps the two in step through the shared currentIndex.
 * initData reads the list and the last index from LocalDataStore, builds one FragmentPaper per POI
 * and installs the pager adapter. Choosing a page or tapping a marker updates currentIndex, and
 * updateMarkers then redraws every marker. When a card calls flyBitmap, its snapshot is animated
 * toward the car image area. navigateToPoi posts the statically selected POI to the /tbox/navi
 * endpoint, and showSendSuccess or showSendFailure fill the result panel.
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
import com.telnelix.obd.bean.PoiSearchBean;
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FragmentPaper;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class PoiSearchMap extends BaseFragment implements View.OnClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, ArrowCallback {

    public static final String TAG = PoiSearchMap.class.getSimpleName();

    /**
     * Map obtained from mapView in initView; setListener and updateMarkers dereference it, so
     * initView has to run before either.
     */
    private AMap aMap;
    /**
     * Bundle handed to onCreateView, kept so initView can pass it on to mapView.createMap.
     */
    private android.os.Bundle savedInstanceState;
    private LocationSource.OnLocationChangedListener locationListener;

    SimpleMapView mapView;

    ViewPager viewPager;

    RelativeLayout poiSearchLayout;
    RelativeLayout sendResultLayout;

    private ImageView resultImage;

    private ImageView resultIcon;

    private TextView resultText;

    private TextView resultTipText;
    TextView upTipText;

    private Button confirmButton;

    private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

    private List<LatLng> latLngs = new ArrayList<LatLng>();

    /**
     * Maps each marker id from the latest updateMarkers run to its zero-based POI position, stored
     * as a string; onMarkerClick parses it back into an int.
     */
    private HashMap<String, String> indexByMarkerId = new HashMap<String, String>();

    List<PoiSearchBean> poiList = new ArrayList<PoiSearchBean>();

    /**
     * Zero-based position of the selected POI, written by the pager listener and the marker click
     * handler and read by updateMarkers.
     */
    int currentIndex = 0;

    /**
     * One card fragment per entry of poiList, in the same order, served as-is by PoiPagerAdapter.
     */
    private List<FragmentPaper> paperFragments = new ArrayList<FragmentPaper>();

    private String sendingText = "发送中...";

    ImageView viewHolderImage;

    RelativeLayout carImgContainer;
    ImageView carImage;
    ImageView arrowImage;

    ProgressBar progressBar;

    private boolean searchEnabled = true;
    SoundPool soundPool;
    int soundId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        rootView = inflater.inflate(R.layout.fragment_poi_search_map, container, false);
        return rootView;
    }

    private NavigationCallback navigationCallback = new PoiSearchMapCallback(this);

    JsResultCallback resultCallback = new PoiSearchMapListener(this);

    /**
     * Static, so a value set through setSelectedPoi is shared by every instance of this fragment;
     * navigateToPoi does nothing while it is null.
     */
    static PoiSearchBean selectedPoi;

    public static void setSelectedPoi(PoiSearchBean poiBean) {
        selectedPoi = poiBean;
    }

    @Override
    public void initView() {

        // When the view is recreated, the old map view is destroyed before the field is pointed at
        // the new one.
        if (mapView != null) {
            mapView.destroy();
        }
        mapView = (SimpleMapView) findViewById(R.id.map);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        poiSearchLayout = (RelativeLayout) findViewById(R.id.rl_poi_search);
        sendResultLayout = (RelativeLayout) findViewById(R.id.rl_send_result);

        resultImage = (ImageView) findViewById(R.id.iv_result);

        resultIcon = (ImageView) findViewById(R.id.iv_result_icon);

        resultText = (TextView) findViewById(R.id.tv_result);

        resultTipText = (TextView) findViewById(R.id.tv_result_tip);

        upTipText = (TextView) findViewById(R.id.tv_up_tip);

        confirmButton = (Button) findViewById(R.id.btn_poi_conform);

        viewHolderImage = (ImageView) findViewById(R.id.viewHoder);

        carImgContainer = (RelativeLayout) findViewById(R.id.carImgCon);

        carImage = (ImageView) findViewById(R.id.ivCar);

        arrowImage = (ArowImageView) findViewById(R.id.ivArrow);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The map is created with the state saved in onSaveInstanceState, and getMap is read only
        // after creation.
        mapView.createMap(savedInstanceState);

        aMap = mapView.getMap();
        mapView.setLocationCallback(new PoiSearchMapLocationListener(this));
    }

    @Override
    public void initData() {

        String poiJson = LocalDataStore.getString(getMActivity(), "local_data", "poi_search_list");

        // The stored index defaults to "0" when absent; onDestroy writes "0" back, so the next
        // fresh open starts at the first POI.
        currentIndex = Integer.parseInt(LocalDataStore.getStringOrDefault(getMActivity(), "local_data", "poi_search_index", "0"));

        List<PoiSearchBean> poiSearchBeans = null;
        // A parse failure is swallowed, leaving poiSearchBeans null, so poiList ends up empty and
        // the pager gets no pages.
        try {
            poiSearchBeans = JsonUtils.parseList(poiJson, ArrayList.class, PoiSearchBean.class);
        } catch (Exception e) {

        }

        poiList.clear();

        if (!ListUtils.isEmpty(poiSearchBeans)) {
            poiList.addAll(poiSearchBeans);
        }

        paperFragments.clear();

        FragmentPaper paper;
        for (int i = 0; i < poiList.size(); i++) {
            // Card labels are one-based: the POI at position 0 is shown as "1", matching the
            // numbers updateMarkers puts on the markers.
            paper = new FragmentPaper(String.valueOf(i + 1), poiList.get(i));
            paperFragments.add(paper);
        }

        viewPager.setAdapter(new PoiPagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener());

        this.mapView.enableLocation();
    }

    @Override
    public void setListener() {
        // Registers this fragment for map load, marker click and info window events; aMap must
        // already be set by initView.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("");
        initTitleLeft();
        initTitleRight(R.drawable.imb_travel_list_selecter, this);
        // Allows up to 10 simultaneous streams on the system audio stream; soundId is the handle
        // that onDestroy unloads.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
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
        // The map view and the sound pool are released here rather than in onDestroyView.
        mapView.destroy();
        soundPool.unload(soundId);
        soundPool.release();

        LocalDataStore.saveValue(getMActivity(), "local_data", "poi_search_index", "0");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // The title bar's right button opens the POI list fragment.
                getMActivity().showFragment(PoiSearchList.class, PoiSearchList.TAG, 1, true);
                break;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swiping to a page makes that POI the selected one and redraws the markers so the
            // highlight follows the card.
            currentIndex = position;
            updateMarkers(poiList);
        }

    }

    /**
     * Draws every POI except the selected one as a plain marker, then the selected one
     * with the highlighted marker, and centres the map on it.
     */
    void updateMarkers(List<PoiSearchBean> poiList) {
        LatLng currentLatlng = null;

        this.mapView.enableLocation();

        if (poiList != null) {
            // aMap.clear removes the previous run's markers, and the id map is cleared with it so
            // no stale marker id can be looked up.
            aMap.clear();
            indexByMarkerId.clear();

            PoiSearchBean poiBean;
            LatLng latlng;
            String currentName = null;

            String name;

            for (int i = 0; i < poiList.size(); i++) {

                poiBean = poiList.get(i);

                // Coordinates are held as strings and parsed here; a non-numeric value throws
                // NumberFormatException out of this method.
                latlng = new LatLng(Double.parseDouble(poiBean.getLatitude()), Double.parseDouble(poiBean
                        .getLongitude()));

                latLngs.add(latlng);
                boundsBuilder.include(latlng);
                name = poiBean.getName();

                // The selected POI is only remembered here and drawn after the loop; all others
                // get a plain numbered marker straight away.
                if (i == currentIndex) {
                    currentLatlng = latlng;
                    currentName = name;
                } else {
                    // Marker ids are the key for indexByMarkerId, so POIs with the same name keep their
                    // own index.
                    Marker marker = aMap.addMarker(new MarkerOptions().position(latlng).title(name)
                            .icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1))))
                            .draggable(true));
                    indexByMarkerId.put(marker.getId(), String.valueOf(i));
                }
            }

            // With three POIs and currentIndex 1, markers "1" and "3" are added in the loop, then
            // the highlighted "2" here, and indexByMarkerId ends with their ids mapped to "0", "2"
            // and "1".
            Marker currentMarker = aMap.addMarker(new MarkerOptions().position(currentLatlng).title(currentName)
                    .icon(BitmapDescriptorFactory.fromView(createCurrentMarkerView(String.valueOf(currentIndex + 1))))
                    .draggable(true));
            indexByMarkerId.put(currentMarker.getId(), String.valueOf(currentIndex));

            // Only the centre moves; the current zoom level is kept.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatlng));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // indexByMarkerId maps each marker id back to its POI position as a string.
        currentIndex = Integer.parseInt(indexByMarkerId.get(marker.getId()));
        // Moving the pager to a different page also fires onPageSelected, which redraws the
        // markers too.
        viewPager.setCurrentItem(currentIndex);
        updateMarkers(poiList);

        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Inflates the highlighted marker layout and writes the given number into its label; any
     * exception is printed, and the view, null or unlabelled, is returned anyway.
     */
    public View createCurrentMarkerView(String name) {
        TextView txv_name = null;
        View view = null;
        try {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            view = layoutInflater.inflate(R.layout.custom_travel_marker_curr_view, null);

            txv_name = (TextView) view.findViewById(R.id.txv_name);
            txv_name.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Same steps as createCurrentMarkerView, but with the plain marker layout used for unselected
     * POIs.
     */
    public View createMarkerView(String name) {
        TextView txv_name = null;
        View view = null;
        try {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            view = layoutInflater.inflate(R.layout.custom_travel_marker_view, null);

            txv_name = (TextView) view.findViewById(R.id.txv_name);
            txv_name.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Measures the view with no size limit, lays it out at that measured size from the origin,
     * builds its drawing cache and returns the cached bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * Null from both adapter methods leaves the map's default info window in use.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Hides the tip, the pager and the arrow, shows the card snapshot in the placeholder image,
     * and animates it from the pager's centre toward the car container's centre.
     */
    @Override
    public void flyBitmap(Bitmap bitmap) {

        upTipText.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);

        arrowImage.setVisibility(View.INVISIBLE);

        viewHolderImage.setImageBitmap(bitmap);
        viewHolderImage.setVisibility(View.VISIBLE);

        // stopY is the vertical gap between the two centres: a container at y 100 with height 200
        // has its centre at 200, a pager at y 800 with height 400 has its centre at 1000, so stopY
        // is -800 and the image moves up 800 pixels.
        float stopY = carImgContainer.getY() + carImgContainer.getHeight() / 2
                - (viewPager.getY() + viewPager.getHeight() / 2 );

        AnimatorSet animatorSet = new AnimatorSet();

        // All five animations run together: the snapshot moves by stopY, turns half a turn, fades
        // to 10% opacity and shrinks to 5% of its size.
        animatorSet.play(ObjectAnimator.ofFloat(viewHolderImage, "translationY", 0, stopY))
                .with(ObjectAnimator.ofFloat(viewHolderImage, "rotation", 0, 180))
                .with(ObjectAnimator.ofFloat(viewHolderImage, "alpha", 1.0f, 0.1f))
                .with(ObjectAnimator.ofFloat(viewHolderImage, "scaleX", 1.0f, 0.05f))
                .with(ObjectAnimator.ofFloat(viewHolderImage, "scaleY", 1.0f, 0.05f));
        // One second for the whole set; PoiSearchMapAnimatorListener receives the set's start and
        // end events.
        animatorSet.setDuration(1000);
        animatorSet.addListener(new PoiSearchMapAnimatorListener(this));
        animatorSet.start();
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
     * Animates carImgContainer from its current height to oriHeight over half a second. Each frame
     * goes to PoiSearchMapLayoutUpdater together with the container's layout params, and
     * ContainerHeightListener is given oriHeight for the animator's start and end events.
     */
    void animateContainerHeight(int oriHeight) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) carImgContainer.getLayoutParams();
        ValueAnimator heightAnim = ValueAnimator.ofInt(carImgContainer.getHeight(), oriHeight);

        heightAnim.setDuration(500);
        heightAnim.addUpdateListener(new PoiSearchMapLayoutUpdater(this, layoutParams));
        heightAnim.addListener(new ContainerHeightListener(this, oriHeight));
        heightAnim.start();
    }

    /**
     * 显示发送成功
     */
    final void showSendSuccess() {

        // Each result view gets its success variant; setOnClickListener replaces the previous
        // listener, so the button runs only the action of the panel state set last.
        resultImage.setImageResource(R.drawable.imv_send_success_icon);

        resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);

        resultText.setText(getString(R.string.tv_send_result_succ));

        resultTipText.setText(getString(R.string.tv_send_result_succ_tip));

        confirmButton.setText(getString(R.string.btn_poi_confirm));

        resultText.setTextColor(getResources().getColor(R.color.green));

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    class PoiPagerAdapter extends FragmentPagerAdapter {

        public PoiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the card built in initData for this position and passes this fragment to it as
         * its callback, so the card can call flyBitmap, showArrow and hideArrow.
         */
        @Override
        public Fragment getItem(int position) {
            FragmentPaper paperFragment = paperFragments.get(position);
            paperFragment.setUpSlidCallback(PoiSearchMap.this);
            return paperFragment;
        }

        @Override
        public int getCount() {
            return paperFragments.size();
        }
    }

    /**
     * 显示发送失败
     */
    final void showSendFailure() {

        // Failure variant of the result panel: the button reads resend and is bound to
        // ResendClickListener.
        resultImage.setImageResource(R.drawable.imv_send_failture_icon);

        resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);

        resultText.setText(getString(R.string.tv_send_result_fail));

        resultTipText.setText(getString(R.string.tv_send_result_fail_tip));

        confirmButton.setText(getString(R.string.btn_poi_resend));

        // The colour comes from a different R class than the one imported at the top.
        resultText.setTextColor(getResources().getColor(com.quavitec.android.R.color.black));

        confirmButton.setOnClickListener(new ResendClickListener(this));
    }

    final void navigateToPoi() {
        if (selectedPoi != null) {

            // The sending tip is shown before the request; the response goes to
            // navigationCallback.
            DialogUtils.showCustomTip(getMActivity(), sendingText);

            // Request parameters are named lon, lat, address and name and are copied as strings
            // from the selected POI.
            Map<String, String> callbackData = new HashMap<String, String>();
            callbackData.put("lon", selectedPoi.getLongitude());
            callbackData.put("lat", selectedPoi.getLatitude());
            callbackData.put("address", selectedPoi.getAddress());
            callbackData.put("name", selectedPoi.getName());

            getMActivity().postRequestWithParams("/tbox/navi", navigationCallback, callbackData);
        }
    }
}
