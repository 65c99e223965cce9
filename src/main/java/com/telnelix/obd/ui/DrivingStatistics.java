/*
 * A driving-analysis menu with two rows: one opens the trip chart and the other opens the driving
 * track. Both rows are wired to this fragment's onClick inside initView, so initData and
 * setListener have nothing left to do. A success result navigates to the main fragment.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

public class DrivingStatistics extends BaseFragment implements OnClickListener{
	
	public static final String TAG = DrivingStatistics.class.getSimpleName();
	
	private RelativeLayout statisticsLayout;
	private RelativeLayout trackLayout;
	
	private NavigationCallback statisticsListener = new DrivingStatisticsCallback(this);
	private JsResultCallback statisticsCallback = new DrivingStatisticsResultListener(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = (View)inflater.inflate(R.layout.fragment_driving_statistics, container,false);
		return rootView;
	}
	
	@Override
	public void initView() {
		statisticsLayout = (RelativeLayout)findViewById(R.id.rl_driving_statistics);
		trackLayout = (RelativeLayout)findViewById(R.id.rl_driving_track); 
		
		statisticsLayout.setOnClickListener(this);
		trackLayout.setOnClickListener(this);
		
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void setListener() {
		
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		// Only the title is set here; unlike the sibling screens, no left title control is added.
		initTitle("驾驶分析");
	}
	
	@Override
	public void success(Map<String, String> result) {
		getMActivity().showFragment(Main.class, Main.className, 1, true);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_driving_statistics:
			// Stores "0" under chart_from in the local_data preferences before showing the chart.
			// The value stays saved for any later read of that key.
			LocalDataStore.putValue(getMActivity(), "local_data", "chart_from", "0");
			getMActivity().showFragment(TravelChart.class, TravelChart.TAG, 1, true);
			break;
		case R.id.rl_driving_track:
			// The track row opens its screen directly and stores no value first.
			getMActivity().showFragment(DrivingTrack.class, DrivingTrack.TAG, 1, true);
			break;
		default:
			break;
		}
	}


}
