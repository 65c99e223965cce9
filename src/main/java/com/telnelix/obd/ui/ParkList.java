/*
 * Shows the parking lots around a stored position as a numbered list. initData reads the latitude
 * and longitude from the "local_data" store, and onActivityCreated shows a loading dialog and
 * posts them to "/tbox/parkingArea" through parkListener. success parses the reply into ParkBean
 * items, keeps the raw JSON in the store and refreshes ParkAdapter, which binds each row and hands
 * that row's bean or coordinates to its click handlers. The right title button copies the
 * coordinates and the saved JSON to the map keys before opening ParkMap.
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists parking lots near coordinates stored under "local_data". The right title button opens
 * ParkMap with the same data.
 */
public class ParkList extends BaseFragment implements View.OnClickListener {
	public static final String classTag = ParkList.class.getSimpleName();

	private ImageButton titleImageButton;
	private Button titleButton;
	private ListView parkListView;
	
	/**
	 * The backing list for ParkAdapter. success replaces its contents in place, so the adapter
	 * keeps the same list object and only needs notifyDataSetChanged.
	 */
	private List<ParkBean> parks = new ArrayList<ParkBean>();
	private BaseAdapter adapter;
	
	/**
	 * These are read once in initData, then used as the request parameters and as the values saved
	 * under mapParkLat and mapParkLon when the map opens.
	 */
	String latitude, longitude;
	private NavigationCallback parkListener = new ParkListRequestCallback(this);
	
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("onCreateView()");  
		rootView = inflater.inflate(R.layout.fragment_park_list, container, false);
		return rootView;  
	}

	@Override
	public void initView() {
		parkListView = (ListView) this.findViewById(R.id.lv_park);
		adapter = new ParkAdapter(getMActivity());
		parkListView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		// These keys are written back in onClick before ParkMap opens.
		latitude = LocalDataStore.getString(getMActivity(), "local_data", "mapParkLat");
		longitude = LocalDataStore.getString(getMActivity(), "local_data", "mapParkLon");
	}

	@Override
	public void setListener() {
		
	}

	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {    
		super.onActivityCreated(savedInstanceState);
		Logger.debug("onActivityCreated()");
		initTitle("停车场");
		initTitleLeft();
		initTitleRight(R.drawable.imb_travel_map_selecter, this);

		// The request is sent here rather than in initData so the coordinates are already read.
		// "manual" is always "1".
		DialogUtils.showLoading(getMActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("manual", "1");
		this.getMActivity().postRequestWithParams("/tbox/parkingArea", parkListener, params);

	}

	@Override
	public void success(Map<String, String> data) {
		// Parses the "data" entry of the reply into ParkBean objects for the list.
		List<ParkBean> parkDatas = JsonUtils.parseList(data.get("data"), ArrayList.class, ParkBean.class);
		// The raw response is saved on every reply, including an empty one. The map button later
		// copies it to "mapParkJson".
		LocalDataStore.putValue(getMActivity(), "local_data", "mapParkJsonTemp", data.get("data"));
		// An empty or unparsable reply keeps the previous list rather than clearing it.
		if(!ListUtils.isEmpty(parkDatas) && parkDatas.size() > 0){
			parks.clear();
			parks.addAll(parkDatas);
		}
		// This is called even when the previous list was kept, so the view redraws from whatever
		// parks holds.
		adapter.notifyDataSetChanged();

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// The left title button goes back through the activity's back handling.
			getActivity().onBackPressed();
			break;
		// The JSON from the last reply is copied under mapParkJson together with the coordinates
		// that produced it, so the map page gets a matching pair. If no reply has arrived yet,
		// whatever mapParkJsonTemp already held is copied.
		case R.id.right_btn:
			/** 获取JSon */
			String json = LocalDataStore.getString(getMActivity(), "local_data", "mapParkJsonTemp");
			/** 保存参数 */
			LocalDataStore.putValue(getMActivity(), "local_data", "mapParkLat", latitude);
			LocalDataStore.putValue(getMActivity(), "local_data", "mapParkLon", longitude);
			LocalDataStore.putValue(getMActivity(), "local_data", "mapParkJson", json);

			getMActivity().showFragment(ParkMap.class, ParkMap.TAG, 1, true);
			break;
		}
	}
	
	class ParkAdapter extends BaseAdapter {

		final ParkList parkList = ParkList.this;
		private LayoutInflater inflater;
		
		public ParkAdapter(Context context) {
            // The inflater comes from the activity passed in initView and is kept for every row.
            this.inflater = LayoutInflater.from(context);
        }
		
		@Override
		public int getCount() {
			return parks.size();
		}

		@Override
		public Object getItem(int position) {
			return parks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ParkViewHolder holder;
			if (convertView == null) {
				// Each row is inflated once and its views are cached in a ParkViewHolder stored as
				// the tag. Recycled rows get that holder back through getTag.
				convertView = inflater.inflate(R.layout.fragment_park_list_item, null);
				holder = new ParkViewHolder();
				holder.indexView = (TextView) convertView.findViewById(R.id.tv_park_index);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_park_name);
				holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
				holder.addressView = (TextView) convertView.findViewById(R.id.tv_park_address);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
				holder.detailButton = (Button) convertView.findViewById(R.id.btn_park_map_detail);
				holder.navigationButton = (Button) convertView.findViewById(R.id.btn_park_navigation);
				convertView.setTag(holder);
			} else {
				holder = (ParkViewHolder) convertView.getTag();
			}

			// Skips binding when the position is past the end of the list.
			if (parks != null && parks.size() > position) {
				// The index shown is 1-based, so position 0 displays "1".
				holder.indexView.setText(String.valueOf(position + 1));
				holder.nameView.setText(parks.get(position).getName());
				holder.distanceView.setText(parks.get(position).getDistance());
				holder.addressView.setText(parks.get(position).getAddress());
				// The holder keeps the bean shown in this row, and each bind replaces it.
				holder.park = parks.get(position);
				// These values are captured per position for the click handlers. The map button
				// gets the bean and its 1-based index, and the navigation button gets the
				// coordinates and address.
				final String index = String.valueOf(position + 1);
				final String pLat = parks.get(position).getLatitude();
				final String pLon = parks.get(position).getLongitude();
				String address = parks.get(position).getAddress();
				final ParkBean pB = parks.get(position);
				// Listeners are rebuilt on each bind because rows are recycled across positions.
				holder.detailButton.setOnClickListener(new ParkListMapClick(this, pB, index ));
				holder.navigationButton.setOnClickListener(new ParkListNavigateClick(this, pLat, pLon, address ));
				convertView.setTag(holder);
			}
			return convertView;
		}

	}
	
	/**
	 * Holds the looked-up views of one row plus the bean last bound to it.
	 */
	class ParkViewHolder {
		TextView indexView = null;
		TextView nameView = null;
		TextView distanceView = null;
		TextView addressView = null;
		TextView priceView = null;
		Button detailButton = null;
		Button navigationButton = null;
		ParkBean park;
	}
	
}
