/*
 * Point-of-interest keyword search: the input box switches the screen between a saved history list
 * and a list of search tips, and the search button sends the text to an asynchronous AMap
 * PoiSearch. submitSearch checks the text, shows a progress tip, calls searchPoi, and moves the
 * keyword to the front of historyBeans, which is saved as JSON in local_data and read back by
 * initData. onPoiSearched gets the answer, drops it unless its query equals the one last sent, and
 * fills tipNames and searchResults from the returned items. The two inner adapters read
 * historyBeans and tipNames directly, so the code calls notifyDataSetChanged after changing those
 * lists.
 */
package com.telnelix.obd.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiBean;
import com.telnelix.obd.bean.PoiSearchBean;
import com.telnelix.obd.utils.AsyncLoader;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.telnelix.obd.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchTravel extends BaseFragment implements TextWatcher, View.OnClickListener, PoiSearch.OnPoiSearchListener {
	public static final String TAG = PoiSearchTravel.class.getSimpleName();

	public static final int MODE_HISTORY = 0;
	public static final int MODE_SEARCH = 1;

	private ListView historyList;
	private ListView tipList;

	BaseAdapter historyAdapter;
	private BaseAdapter tipAdapter;
	private RelativeLayout searchResultLayout;
	private RelativeLayout poiLayout;
	EditText searchInput;
	private RelativeLayout listHeader;
	RelativeLayout historyClearLayout;
	TextView historyTip;
	List<PoiBean> historyBeans = new ArrayList<PoiBean>();
	private List<PoiSearchBean> searchResults = new ArrayList<PoiSearchBean>();
	List<String> tipNames = new ArrayList<String>();
	private Button searchButton;
	private PoiResult poiResult; // poi返回的结果
	/**
	 * Set back to 0 by every searchPoi call; nothing in this class moves it forward, so only the
	 * first page of 20 items is requested.
	 */
	private int pageNum = 0;// 第一页，poi搜索页面从0开始
	/**
	 * Kept in a field so onPoiSearched can tell the answer to the latest request from an answer to
	 * an earlier one.
	 */
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	private String keyword;
	AMapLocation location;
	private String searchingText = "正在搜索...";
	/**
	 * Picked again on each search: either the first word of the keyword or defaultCity.
	 */
	private String city = "";
	String defaultCity = "";
	/**
	 * Attached to historyClearLayout only while there is history, by initData or by a successful
	 * submitSearch, so an empty history cannot open the clear dialog.
	 */
	View.OnClickListener clearHistoryListener = new ClearHistoryClickListener(this);

	@Override
	public View onCreateView(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = factory.inflate(R.layout.fragment_poi_search, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		historyList = (ListView) findViewById(R.id.lv_search_history);
		tipList = (ListView) findViewById(R.id.lv_search_tip);
		historyAdapter = new HistoryAdapter(getMActivity());
		tipAdapter = new TipAdapter(getMActivity());
		searchButton = (Button) findViewById(R.id.right_btn);
		searchInput = (EditText) findViewById(R.id.et_poi_search);
		// The header is inflated with a null parent, and it is added before setAdapter; ListView
		// positions then count the header, so a click position is one greater than the matching
		// index in historyBeans.
		listHeader = (RelativeLayout) LayoutInflater.from(getMActivity()).inflate(R.layout.fragment_poi_list_header, null);
		historyList.addHeaderView(listHeader);
		historyTip = (TextView) findViewById(R.id.tv_poi_tip);
		historyClearLayout = (RelativeLayout) findViewById(R.id.rl_poi_healer);
		searchResultLayout = (RelativeLayout) findViewById(R.id.rl_search_result);
		poiLayout = (RelativeLayout) findViewById(R.id.rl_poi);
		searchInput.addTextChangedListener(this);
		searchButton.setOnClickListener(this);
		historyList.setAdapter(historyAdapter);
		tipList.setAdapter(tipAdapter);
	}

	@Override
	public void initData() {
		// Reads the history JSON that submitSearch saves under the same store name and key.
		String hsList = LocalDataStore.getString(getMActivity(), "local_data", "poi_history_json");
		List<?> tempReasons = null;
		try {
			// If parsing throws, tempReasons stays null, and ListUtils.isEmpty sends control to
			// the "no records" branch.
			tempReasons = JsonUtils.parseList(hsList, ArrayList.class, PoiBean.class);
		} catch (Exception ex) {
			// unreadable history is treated as empty
		}
		// Cleared first so that calling initData again replaces the list instead of appending a
		// second copy.
		historyBeans.clear();
		if (!ListUtils.isEmpty(tempReasons)) {
			// Unchecked cast; parseList was asked for PoiBean elements.
			historyBeans.addAll((List<PoiBean>) tempReasons);

			historyTip.setText("清除搜索历史");

			historyClearLayout.setBackgroundResource(R.drawable.imv_bg_poi_his_2);
			historyClearLayout.setOnClickListener(clearHistoryListener);
			historyAdapter.notifyDataSetChanged();
		}
		else {
			historyTip.setText("无任何记录");
			// With no history the header gets no click handler and the other background drawable.
			historyClearLayout.setOnClickListener(null);
			historyClearLayout.setBackgroundResource(R.drawable.imv_bg_poi_his_1);
		}
	}

	@Override
	public void setListener() {
		tipList.setOnItemClickListener(new TipItemClickListener(this));
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");

		initTitleLeft();
		// Starts a location lookup; the result goes to LocationCallback, which is given this
		// fragment.
		new AsyncLoader(getMActivity()).startLocation(new LocationCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.right_btn: {
				submitSearch(searchInput.getText().toString());
				break;
			}
		}

	}

	/**
	 * 开始进行poi搜索
	 */
	protected void searchPoi(String keyWord) {
		// A leading word separated by a space is read as the city: "Beijing airport" gives city
		// "Beijing", while "airport" or " airport" (whose first piece is empty) fall back to
		// defaultCity; in both cases the whole keyword is still sent as the query text.
		String[] datas = keyWord.split(" ");

		if (datas.length > 1 && !("").equals(datas[0].trim())) {
			city = datas[0];
		}
		else {
			city = defaultCity;
		}
		pageNum = 0;
		// Empty category string, so the search is by keyword and city only.
		query = new PoiSearch.Query(keyWord, "", city);
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(pageNum);// 设置查第一页
		// A new PoiSearch is created for each search; the answer comes back on onPoiSearched,
		// which closes the progress tip that submitSearch opened.
		poiSearch = new PoiSearch(getMActivity(), query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Trimmed, so input made only of spaces counts as empty and brings the history back.
		keyword = text.toString().trim();
		if (keyword.length() > 0) {
			// showTipList empties the tip list on every keystroke, so tips from the last search
			// are gone once the text changes.
			showTipList();
		} else {
			historyList.setVisibility(View.VISIBLE);
			tipList.setVisibility(View.GONE);
			// The button only looks disabled: it still takes clicks, and submitSearch rejects
			// blank text.
			searchButton.setBackgroundResource(R.drawable.imb_search_disable);
			searchButton.setTextColor(getResources().getColor(com.quavitec.android.R.color.dark_gray));
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * POI搜索结果回调
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// Closed before any check, so the progress tip goes away whatever the outcome.
		DialogUtils.dismissCustomTip(getMActivity());
		// 1000 is the code the AMap search SDK uses for success; any other code shows the
		// no-result layout.
		if (rcode == 1000) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// An answer whose query is not the current one is ignored without changing the
				// screen, which keeps a slow earlier answer from replacing a newer one.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议城市
					if (poiItems != null && poiItems.size() > 0) {
						// Must run before the loop because showTipList clears tipNames; calling it
						// afterwards would wipe the titles just added.
						showTipList();
						searchResults.clear();
						for (PoiItem item : poiItems) {
							PoiSearchBean poiSearchBean = new PoiSearchBean();
							poiSearchBean.setName(item.getTitle());
							poiSearchBean.setAddress(item.getSnippet());
							poiSearchBean.setDistance(String.valueOf(item.getDistance()));
							poiSearchBean.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
							poiSearchBean.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
							String type = item.getTypeDes();
							String poiType = "";
							// Keeps up to two characters of the first ';' piece: "AB;CD" gives
							// "AB", "X;Y" gives "X"; a type of only ";" splits to an empty array
							// and leaves the type empty.
							String[] temp = type.split(";");
							if (temp.length > 0) {
								poiType = temp[0].substring(0, Math.min(temp[0].length(), 2));
							}
							poiSearchBean.setType(poiType);
							searchResults.add(poiSearchBean);
							tipNames.add(item.getTitle());
						}
						tipAdapter.notifyDataSetChanged();

						// The converted list is saved under "poi_search_list" in the same
						// local_data store as the history.
						LocalDataStore.save(getMActivity(), "local_data", "poi_search_list", JsonUtils.toJson(searchResults));
					}
					else if (suggestionCities != null && suggestionCities.size() > 0) {
						showNoResult();
					}
					else {
						showNoResult();
					}
				}
			}
			else {
				showNoResult();
			}
		}
		else {
			showNoResult();
		}
	}

	private void showNoResult() {
		searchResultLayout.setVisibility(View.VISIBLE);
		poiLayout.setVisibility(View.GONE);

	}

	protected void showClearHistoryDialog() {
		AlertDialog.Builder alter = new AlertDialog.Builder(getMActivity());
		alter.setMessage("是否清除搜索历史?");
		alter.setTitle("");
		alter.setPositiveButton("确定", new ClearDialogPositiveListener(this));
		alter.setNegativeButton("取消", new ClearDialogNegativeListener(this));
		alter.create().show();
	}

	final void submitSearch(String keyword) {
		// When XmlUtils.hasValidChars reports a match, the search is refused with a toast and
		// nothing is recorded.
		if (XmlUtils.hasValidChars(keyword)) {
			DialogUtils.showToast(getMActivity(), "暂不支持表情符号");
		}
		else if (keyword == null || ("").equals(keyword.trim())) {
			DialogUtils.showToast(getMActivity(), "搜索内容不能为空");
		}
		else {
			// The progress tip is shown before the asynchronous call starts, and onPoiSearched
			// dismisses it.
			DialogUtils.showCustomTip(getMActivity(), searchingText);
			searchPoi(keyword);
			PoiBean poiBean = new PoiBean();
			poiBean.setName(keyword);
			// contains and remove use PoiBean.equals, so a repeated keyword moves to the front
			// only if equals matches beans by name; otherwise a second entry is added.
			if (historyBeans.contains(poiBean)) {
				historyBeans.remove(poiBean);
			}

			historyBeans.add(0, poiBean);
			// History cannot be empty after this insert, so the clear action is switched on here
			// as well as in initData.
			historyClearLayout.setOnClickListener(clearHistoryListener);
			historyAdapter.notifyDataSetChanged();
			// Saved after every search, so the history survives the next initData.
			LocalDataStore.save(getMActivity(), "local_data", "poi_history_json", JsonUtils.toJson(historyBeans));
		}
	}

	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiItemSearched(PoiItem arg0, int arg1) {
	}

	private void showTipList() {
		// The adapter is told at once that the list is empty, so old rows are not drawn while a
		// new search runs.
		tipNames.clear();
		tipAdapter.notifyDataSetChanged();
		searchResultLayout.setVisibility(View.GONE);
		poiLayout.setVisibility(View.VISIBLE);
		tipList.setVisibility(View.VISIBLE);
		historyList.setVisibility(View.GONE);
		searchButton.setBackgroundResource(R.drawable.btn_poi_seach_selecter);
		searchButton.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * Shows historyBeans, with the name and address of each keyword searched before.
	 */
	class HistoryAdapter extends BaseAdapter {
		private LayoutInflater layoutInflate = null;

		public HistoryAdapter(Context context) {
			layoutInflate = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return historyBeans.size();
		}

		@Override
		public Object getItem(int arg0) {
			return historyBeans.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The position is used as the id; no stable ids are kept.
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			getItemViewType(position);
			HistoryViewHolder holder = null;
			if (convertView == null) {
				convertView = layoutInflate.inflate(R.layout.fragment_poi_list_item, null);
				holder = new HistoryViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_poi_location);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_poi_name);
				holder.addressView = (TextView) convertView.findViewById(R.id.tv_poi_address);
				convertView.setTag(holder);
			}
			else {
				holder = (HistoryViewHolder) convertView.getTag();
			}

			// Guards against a position beyond the list if historyBeans shrinks before the
			// ListView is notified.
			if (historyBeans != null && historyBeans.size() > position) {
				holder.nameView.setText(historyBeans.get(position).getName());
				holder.addressView.setText(historyBeans.get(position).getAddress());
				convertView.setTag(holder);
				// Stores the bean on the row under the address view id, separate from the holder
				// tag, so click handlers can read it from the view.
				convertView.setTag(R.id.tv_poi_address, historyBeans.get(position));
			}

			return convertView;
		}

	}

	/**
	 * Shows tipNames, the titles from the latest successful search; the address view is left
	 * unset.
	 */
	class TipAdapter extends BaseAdapter {
		private LayoutInflater layoutInflate = null;

		public TipAdapter(Context context) {
			layoutInflate = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return tipNames.size();
		}

		@Override
		public Object getItem(int arg0) {
			return tipNames.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			getItemViewType(position);
			TipViewHolder holder = null;
			if (convertView == null) {
				convertView = layoutInflate.inflate(R.layout.fragment_poi_list_item, null);
				holder = new TipViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_poi_location);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_poi_name);
				holder.addressView = (TextView) convertView.findViewById(R.id.tv_poi_address);
				convertView.setTag(holder);
			}
			else {
				holder = (TipViewHolder) convertView.getTag();
			}

			if (tipNames != null && tipNames.size() > position) {
				String name = tipNames.get(position);
				holder.nameView.setText(name);
				convertView.setTag(holder);
				// The title is stored under the name view id, separate from the holder tag kept
				// for view reuse.
				convertView.setTag(R.id.tv_poi_name, name);
			}

			return convertView;
		}

	}

	/**
	 * Caches the row's child views so reused rows skip findViewById.
	 */
	class HistoryViewHolder {
		ImageView icon = null;
		TextView nameView = null;
		TextView addressView = null;
	}

	class TipViewHolder {
		ImageView icon = null;
		TextView nameView = null;
		TextView addressView = null;
	}

}
