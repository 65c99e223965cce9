/*
 * Main screen with a bottom bar of four tabs: home, car service, travel and share. Home, car
 * service and travel swap a cached view into subContainer, while share opens ShareView as a
 * separate fragment. The tab views, the selected tab and the container are static, so they outlive
 * a single Main instance; onDestroy clears the view cache. On creation it registers a
 * location-share receiver and requests the welcome image. refreshLayout switches the share icon's
 * badge based on the stored friendShareNum.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalio.push.Push;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.view.BaseFrameView;
import com.telnelix.obd.ui.view.CarServiceView;
import com.telnelix.obd.ui.view.DiscoverView;
import com.telnelix.obd.ui.view.HomeView;
import com.telnelix.obd.ui.view.ShareView;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.android.http.NavigationCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Main extends BaseFragment implements View.OnClickListener,
		MainActivity.RefreshListener {

	/**
	 * Set to home in onCreate and updated by onClick for the three in-place tabs; selectLastTab
	 * reads it when the view is rebuilt.
	 */
	public static String currentTab;// 当前选中的tab
	/** 子活动容器 */
	public static ViewGroup subContainer;
	public static final String ACTION_LOCATION_SHARE = "com.example.location_share";
	public static final String className = Main.class.getSimpleName();
	/** Map<tab名称,具体的view> */
	public static Map<String, View> viewCache = new HashMap<String, View>();
	/**
	 * The tab in effect at the end of the last onActivityCreated; onDestroyView sets it to null.
	 */
	public String lastTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentTab = HomeView.TAG;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_LOCATION_SHARE);
		// Unregistered in onDestroy.
		getMActivity().registerReceiver(locationReceiver, intentFilter);
		getMActivity().postRequest("/tbox/welcomeImg",
				welcomeImgCallback);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		getMActivity().setRefreshListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		rootView.findViewById(R.id.home_rd_btn).setOnClickListener(this);
		rootView.findViewById(R.id.analyze_rd_btn).setOnClickListener(this);
		rootView.findViewById(R.id.travel_rd_btn).setOnClickListener(this);
		rootView.findViewById(R.id.share_rd_btn).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void initView() {
		if (subContainer != null) {
			subContainer.removeAllViews();
		}
		subContainer = (ViewGroup) findViewById(R.id.sub_container);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {

	}

	/**
	 * Posts to the root view so the icon change runs on the UI thread. A missing, empty or "0"
	 * friendShareNum shows the plain icon; any other value shows the badged one.
	 */
	public void refreshLayout() {
		if (rootView != null && getMActivity() != null) {
			rootView.post(new Runnable() {

				@Override
				public void run() {
					String messageNum = LocalDataStore.getString(getMActivity(),
							"local_data",
							"friendShareNum");
					if (messageNum == null || "".equals(messageNum)
							|| "0".equals(messageNum)) {
						((TextView) findViewById(R.id.share_rd_btn))
								.setCompoundDrawablesWithIntrinsicBounds(0,
										R.drawable.icon_share, 0, 0);
					} else {
						((TextView) findViewById(R.id.share_rd_btn))
								.setCompoundDrawablesWithIntrinsicBounds(0,
										R.drawable.icon_share_tip, 0, 0);
					}
				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// lastTab is null on the first pass and after onDestroyView, so a fresh view always clicks
		// a tab; it is skipped only when the previous pass ended on home.
		if (!HomeView.TAG.equals(lastTab)) {
			selectLastTab();
		}
		// Push is started here only below Android 7.0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			Logger.log("启动推送服务...");
			Push.start(getActivity());
		}
		lastTab = currentTab;
	}

	private void selectLastTab() {
		// performClick goes through onClick, which does the switch; a value not matched here
		// selects home.
		if (ShareView.TAG.equals(currentTab)) {
			((TextView) findViewById(R.id.share_rd_btn)).performClick();
		} else if (DiscoverView.TAG.equals(currentTab)) {
			((TextView) findViewById(R.id.travel_rd_btn)).performClick();
		} else if (CarServiceView.TAG.equals(currentTab)) {
			((TextView) findViewById(R.id.analyze_rd_btn)).performClick();
		} else {
			((TextView) findViewById(R.id.home_rd_btn)).performClick();
		}
	}

	/**
	 * 切换主页+底部tab的点击事件
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		TextView textTab = (TextView) rootView.findViewById(id);
		// Clicking the selected tab does nothing. Otherwise all four tabs are deselected and only
		// the matching one is reselected below.
		if (textTab.isSelected()) {
			return;
		}
		rootView.findViewById(R.id.home_rd_btn).setSelected(false);
		rootView.findViewById(R.id.analyze_rd_btn).setSelected(false);
		rootView.findViewById(R.id.travel_rd_btn).setSelected(false);
		rootView.findViewById(R.id.share_rd_btn).setSelected(false);
		View view;
		switch (id) {
		/* 主页 */
		case R.id.home_rd_btn:
			rootView.findViewById(R.id.home_rd_btn).setSelected(true);
			view = viewCache.get(HomeView.TAG);
			if (view == null) {
				view = new HomeView(getMActivity());
				viewCache.put(HomeView.TAG, view);
			}
			// The posted invalidate and the one-shot layout listener both redraw the container
			// after the home view is attached.
			subContainer.removeAllViews();
			subContainer.post(new Runnable() {
				@Override
				public void run() {
					subContainer.invalidate();
				}
			});
			subContainer.addView(view);
			currentTab = HomeView.TAG;
			view.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@SuppressLint("NewApi")
						@Override
						public void onGlobalLayout() {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								subContainer.getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
							} else {
								subContainer.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
							subContainer.invalidate();
						}
					});
			break;
		/* 分析 */
		case R.id.analyze_rd_btn:
			rootView.findViewById(R.id.analyze_rd_btn).setSelected(true);
			view = viewCache.get(CarServiceView.TAG);
			if (view == null) {
				view = new CarServiceView(getMActivity());
				viewCache.put(CarServiceView.TAG, view);
			}
			subContainer.removeAllViews();
			subContainer.addView(view);
			currentTab = CarServiceView.TAG;
			((BaseFrameView) view).refresh();
			break;
		/* 出行 */
		case R.id.travel_rd_btn:
			rootView.findViewById(R.id.travel_rd_btn).setSelected(true);
			view = viewCache.get(DiscoverView.TAG);
			if (view == null) {
				view = new DiscoverView(getMActivity());
				viewCache.put(DiscoverView.TAG, view);
			}
			subContainer.removeAllViews();
			subContainer.addView(view);
			currentTab = DiscoverView.TAG;
			break;
		/* 更多 */
		case R.id.share_rd_btn:
			// Share opens its own fragment and leaves currentTab and the container unchanged, but
			// every tab has already been deselected above.
			getMActivity().showFragment(ShareView.class, ShareView.TAG, 1, true);
		}
	}

	public BroadcastReceiver locationReceiver = new LocationShareReceiver(this);

	final void onPageChanged(int position) {
	}

	/**
	 * Keys are view ids as strings; removeChildView detaches the mapped view from the root, which
	 * it casts to RelativeLayout, and drops the key. An unknown id does nothing.
	 */
	private Map<String, View> childViews = new HashMap<String, View>();

	public void removeChildView(int id) {
		if (childViews.containsKey(String.valueOf(id))) {
			((RelativeLayout) rootView).removeView(childViews.get(String
					.valueOf(id)));
			childViews.remove(String.valueOf(id));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Releases only the first child; onClick keeps one tab view in the container at a time.
		if (subContainer.getChildCount() > 0) {
			((BaseFrameView) subContainer.getChildAt(0)).release();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		lastTab = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		viewCache.clear();
		// Any error from unregistering is swallowed.
		try {
			getMActivity().unregisterReceiver(locationReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Handles the reply to the welcome-image request posted in onCreate.
	 */
	private NavigationCallback welcomeImgCallback = new SplashCallback(this);

	/**
	 * Called through the refresh listener registered with MainActivity in onAttach.
	 */
	@Override
	public void onRefresh() {
		refreshLayout();
	}
}
