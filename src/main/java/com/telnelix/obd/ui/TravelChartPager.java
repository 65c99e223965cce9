/*
 * Shows a trip-count summary for a date range held in a ChartDateBean passed through the fragment
 * arguments. The counts are fetched from /tbox/countAll, wrapped into a result/data envelope and
 * cached in cachedJson, so later chart switches reparse the cache instead of asking the server
 * again. The selected radio button is read from LocalDataStore under chart_from. A CHART_SELECT
 * broadcast, sent on every user switch, lets each registered pager re-read that stored choice and
 * follow it. initView must run before initData, because restoreSelection uses radioGroup and
 * loadChart uses dateBean.
 */
package com.telnelix.obd.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ChartBean;
import com.telnelix.obd.bean.ChartDateBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 出行图表
 */
public class TravelChartPager extends BaseFragment{
	/**
	 * Key under which newInstance stores the ChartDateBean in the arguments and initView reads it
	 * back.
	 */
	public static final String SIMPLE_NAME = TravelChartPager.class.getSimpleName();
	
	ChartDateBean dateBean;
	/**
	 * Filled only by chartListCallback, which replaces the contents when a non-empty list arrives.
	 */
	List<ChartBean> chartBeans;//图表数据
	
	FrameLayout chartContainer;
	RadioGroup radioGroup;
	ProgressBar progressBar;
	
	TextView prevText;//前面显示文字
	TextView timesText;//中间显示次数
	TextView unitText;//单位
	
	/**
	 * Wrapped server answer; once it is set, loadChart skips the network and reparses it.
	 */
	String cachedJson;
	
	private ChartSelectReceiver chartSelectReceiver; 
	
	public static TravelChartPager newInstance(ChartDateBean dateBean){
		TravelChartPager pager = new TravelChartPager();
		Bundle bundle = new Bundle();
		bundle.putSerializable(SIMPLE_NAME, dateBean);
		pager.setArguments(bundle);
		return pager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_travel_chart_pager, container, false);
		return rootView;
	}
	
	@Override
	public void initView() {
		// The arguments must hold the bean put there by newInstance; without arguments
		// getArguments() is null and this line throws.
		dateBean = (ChartDateBean) getArguments().getSerializable(SIMPLE_NAME);
		chartContainer = (FrameLayout) findViewById(R.id.travel_chart);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		prevText = (TextView) findViewById(R.id.txv_pre);
		timesText = (TextView) findViewById(R.id.txv_times);
		unitText = (TextView) findViewById(R.id.txv_unit);
	}
	
	@Override
	public void initData() {
		chartBeans = new ArrayList<ChartBean>();
		restoreSelection();
		
		//注册图表切换接收
		chartSelectReceiver = new ChartSelectReceiver();
		IntentFilter filter = new IntentFilter();  
		filter.addAction("android.intent.action.CHART_SELECT");
		// Registered on the activity, so it must be removed in onDestroyView; every pager
		// registered for this action also hears the broadcasts sent by the other pagers and by
		// itself.
		getMActivity().registerReceiver(chartSelectReceiver, filter);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the registration made in initData each time a view is created.
		getMActivity().unregisterReceiver(chartSelectReceiver);
	}
	
	/*
	 * 还原图表选择
	 */
	private void restoreSelection(){
		//当前选择的图表
		String chartFrom = LocalDataStore.getString(getMActivity(), "local_data", 
				"chart_from");
		// "0" forces the third button and "1" keeps whatever the layout has checked. Any other
		// value must be a button id written in decimal, since it goes straight to
		// Integer.parseInt.
		if("0".equals(chartFrom)){
			radioGroup.check(R.id.rb_3);
			loadChart(R.id.rb_3);
		}else if("1".equals(chartFrom)){
			int checkId = radioGroup.getCheckedRadioButtonId();
			loadChart(checkId);
		}else{//存在选择
			radioGroup.check(Integer.parseInt(chartFrom));
			loadChart(Integer.parseInt(chartFrom));
		}
	}
	
	@Override
	public void setListener() {
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
	}
	
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			Intent intent = new Intent("android.intent.action.CHART_SELECT");
			// Switches on the group's current id rather than on the argument; ids other than the
			// three buttons neither broadcast nor load.
			switch (group.getCheckedRadioButtonId()) {
	           case R.id.rb_1:
	        	   // The receiver in this class reads the choice from LocalDataStore, not from
	        	   // this extra.
	        	   intent.putExtra("android.intent.action.CHART_SELECT", R.id.rb_1);
	        	   getMActivity().sendBroadcast(intent);
	        	   
	        	   loadChart(R.id.rb_1);
	               break;
	           case R.id.rb_2:
	        	   intent.putExtra("android.intent.action.CHART_SELECT", R.id.rb_2);
	        	   getMActivity().sendBroadcast(intent);
	        	   
	        	   loadChart(R.id.rb_2);
	               break;
	           case R.id.rb_3:
	        	   intent.putExtra("android.intent.action.CHART_SELECT", R.id.rb_3);
	        	   getMActivity().sendBroadcast(intent);
	        	   
	        	   loadChart(R.id.rb_3);
	               break;
	       }
		}
	};
	
	/*
	 * 图表切换广播
	 */
	class ChartSelectReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String chartFrom = LocalDataStore.getString(getMActivity(), "local_data", 
					"chart_from");
			// Only a stored button id is followed; the "0" and "1" markers are handled by
			// restoreSelection alone.
			if(!"0".equals(chartFrom)&&!"1".equals(chartFrom)){
				int checkId = radioGroup.getCheckedRadioButtonId();
				// The checked id is turned into its decimal string for the comparison; when it
				// already matches, nothing is reloaded.
				if(!chartFrom.equals(checkId+"")){
				// The listener is detached while checking, so the programmatic change does not
				// broadcast again and bounce between pagers; it is put back afterwards.
				radioGroup.setOnCheckedChangeListener(null);
				radioGroup.check(Integer.parseInt(chartFrom));
				loadChart(Integer.parseInt(chartFrom));
				radioGroup.setOnCheckedChangeListener(checkedChangeListener);
				}
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private NavigationCallback dataCallback = new NavigationCallback() {
		@Override
		public void success(String responseInfo) {
			// The cache is set before parsing, so every later loadChart reuses it without a new
			// request.
			cachedJson = wrapJson(responseInfo);
			handlerJson(cachedJson, jsonCallback);
		}

		@Override
		public void failure(Exception error, String msg) {
			// Hides the spinner shown by loadChart; cachedJson stays empty, so the next switch
			// sends the request again.
			progressBar.setVisibility(View.GONE);
			Toast.makeText(getMActivity(), "服务器出错，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * The endpoint answers with a bare array; wrapping it gives handlerJson an envelope whose data
	 * key the callbacks read.
	 */
	private String wrapJson(String json){
		//{"result":"0", "data":[{"periods":"0901","num":23},{"periods":"0902","num":23}]}
		String wrapJson = "{\"result\":\"0\", \"data\":"+json+"}";
		return wrapJson;
	}
	
	private void loadChart(int checkedId){
		// Only the first load, or a load after a failed request, goes to the network; a cached
		// answer is reparsed at once and the spinner is not shown.
		if(TextUtils.isEmpty(cachedJson)){
			// Both ends of the range held by dateBean are sent in yyyy-MM-dd form.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String query = "?startDate="+format.format(dateBean.getStartDate())+"&endDate="+format.format(dateBean.getEndDate());
			progressBar.setVisibility(View.VISIBLE);
			getMActivity()
			.postRequest("/tbox/countAll"+query, dataCallback);
		}else{
			handlerJson(cachedJson, jsonCallback);
		}
	}
	
	/*
	 * 保存图表数据
	 */
	JsResultCallback chartListCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			List<ChartBean> list = JsonUtils.parseList(dataMap.get("data"), 
					ArrayList.class, ChartBean.class);
			// Existing data is kept when the answer parses to an empty list.
			if(!ListUtils.isEmpty(list)){
				chartBeans.clear();
				chartBeans.addAll(list);
			}
			progressBar.setVisibility(View.GONE);
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 显示图表数目总和
	 */
	JsResultCallback chartTotalCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			List<ChartBean> list = JsonUtils.parseList(dataMap.get("data"), 
					ArrayList.class, ChartBean.class);
			if(!ListUtils.isEmpty(list)){
				// The sum is cast to a whole number before display.
				timesText.setText(String.valueOf((int) totalNum(list)));
			}
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 显示增长次数
	 */
	JsResultCallback chartIncreaseCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			List<ChartBean> list = JsonUtils.parseList(dataMap.get("data"), 
					ArrayList.class, ChartBean.class);
			if(!ListUtils.isEmpty(list)){
				timesText.setText(String.valueOf(countIncreases(list)));
			}
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	//{"result":"0","data":[{"periods":"1","num":"9"}]}
	JsResultCallback jsonCallback = new JsResultCallback() {
		
		@Override
		public void onSuccess(Map<String, String> dataMap) {
			String data = dataMap.get("data");
			 List<ChartBean> list = JsonUtils.parseList(data, 
					 ArrayList.class, ChartBean.class);
			 // On an empty list the three labels keep their previous text, but the spinner is
			 // still hidden.
			 if(!ListUtils.isEmpty(list)){
				 //前面的文字
				 prevText.setText("出行");
				 
				 //次数
				 timesText.setText(String.valueOf((int) totalNum(list)));
				 
				 //单位
				 unitText.setText("天");
			 }
			 progressBar.setVisibility(View.GONE);
		}
		
		@Override
		public void onError(Map<String, String> dataMap) {
		}
	};
	
	/*
	 * 计算图表数目总和
	 */	
	private double totalNum(List<ChartBean> list){
		// Each running sum is cast to int, so fractions are dropped step by step: nums "2.5" and
		// "3.7" give (int)2.5 = 2, then (int)(3.7 + 2) = 5.
		int total = 0;
		for(ChartBean chartBean: list){
			total = (int) (ListUtils.parseDouble(chartBean.getNum()) + total);
		}
		return total;
	}
	
	/*
	 * 统计相邻两项中后一项大于前一项的次数
	 */
	final int countIncreases(List<ChartBean> list){
		int index = 0;
		// Starts at 1 so each item is compared with the one before it; an empty or one-item list
		// gives 0. Nums 3, 5, 4, 6 give 2 (3→5 and 4→6), and equal neighbours do not count.
		for (int i=1;i<list.size();i++) {
			ChartBean todayChartBean = list.get(i);
			ChartBean preChartBean = list.get(i-1);
			index = ListUtils.parseDouble(todayChartBean.getNum())>ListUtils.parseDouble(preChartBean.getNum())?index+1:index;
		}
		return index;
	}
}
