/*
 * Lists fuel stations around a coordinate kept in local storage, lets the user sort them by
 * distance or by first listed price, and offers map and route actions for each row. initData reads
 * the latitude and longitude, and onActivityCreated shows a loading dialog and posts them to
 * /tbox/stations with stationCallback, which is built with this fragment. The stations list is
 * shared: the four comparators reorder it in place and OilStationAdapter reads it by position.
 * That is why every sort is followed by notifyDataSetChanged. The map button writes the
 * coordinates and a cached JSON string to the keys that hold the map data before it opens
 * OilStationMap.
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.OilStationPriceBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.android.http.NavigationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加油站列表页面
 */
public class OilStationList extends BaseFragment implements View.OnClickListener {

	public static final String TAG = OilStationList.class.getSimpleName();

	private ListView							listView = null;
	private LinearLayout						distanceLayout = null;
	private LinearLayout						priceLayout = null;
	private ImageView							distanceArrow = null;
	private ImageView							priceArrow = null;
	/**
	 * The list the adapter renders; its order is the displayed order and the source of each row's
	 * number.
	 */
	List<OilStationBean>						stations = new ArrayList<OilStationBean>();
	/**
	 * "1" means the next click sorts descending. Distance starts at "1", so the first distance
	 * click puts the farthest first with a down arrow. Price starts at "0", so the first price
	 * click puts the cheapest first with an up arrow.
	 */
	private String								distanceSortOrder = "1";
	private String								priceSortOrder = "0";
	
	BaseAdapter				adapter;
	String					latitude;
	String					longitude;
	
	/**
	 * Handler and listener both receive this fragment so they can act on it when called back.
	 */
	private NavigationCallback stationCallback = new OilStationListResponseHandler(this);
	
	JsResultCallback stationListener = new OilStationListCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_oil_station_list, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		listView = (ListView)findViewById(R.id.lv_oil_station);
		distanceLayout = (LinearLayout)findViewById(R.id.ll_distance);
		priceLayout = (LinearLayout)findViewById(R.id.ll_price);
		distanceArrow = (ImageView)findViewById(R.id.iv_distance_sort);
		priceArrow = (ImageView)findViewById(R.id.iv_price_sort);
		
		adapter = new OilStationAdapter(getMActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		// Read from the same "local_data" keys that the map button writes back before opening the
		// map.
		latitude = LocalDataStore.getString(getMActivity(), "local_data", "mapOilLat");
		longitude =  LocalDataStore.getString(getMActivity(), "local_data", "mapOilLon");
	}

	@Override
	public void setListener() {
		distanceLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");

		//标题栏
		initTitle("加油站");
		initTitleLeft();
		initTitleRight(R.drawable.imb_travel_map_selecter, this);
		
		// The loading dialog opens before the request is posted.
		DialogUtils.showLoading(getMActivity());
		
		//请求数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("manual", "1");
		getMActivity().postRequestWithParams("/tbox/stations", stationCallback, params);
	}

	@Override
	public void onClick(View v) {
		// Handles the title-bar buttons as well as the two sort headers.
		switch (v.getId()) {
		
		//返回按钮
		case R.id.left_btn:
			getActivity().onBackPressed();
			break;
			
		//地图按钮
		case R.id.right_btn:
			//地图显示
			String jsonStr = LocalDataStore.getString(getMActivity(), "local_data", "mapOilJsonTemp");
			LocalDataStore.putValue(getMActivity(), "local_data", "mapOilLat", latitude);
			LocalDataStore.putValue(getMActivity(), "local_data", "mapOilLon", longitude);
			LocalDataStore.putValue(getMActivity(), "local_data", "mapOilJson", jsonStr);
			getMActivity().showFragment(OilStationMap.class, OilStationMap.TAG, 1, true);
			break;
			
		//距离排序
		case R.id.ll_distance:
			// Each click flips the flag and sorts in the opposite direction, so repeated clicks
			// alternate. Collections.sort is stable, so stations with equal keys keep their
			// previous relative order.
			if ("1".equals(distanceSortOrder)) {
				distanceSortOrder = "0";
				Collections.sort(stations, new DistanceDescComparator());
				distanceArrow.setImageResource(R.drawable.imv_drive_down);
			} else {
				distanceSortOrder = "1";
				Collections.sort(stations, new DistanceAscComparator());
				distanceArrow.setImageResource(R.drawable.imv_drive_up);
			}
			adapter.notifyDataSetChanged();
			break;
			
		//价格排序
		case R.id.ll_price:
			if ("1".equals(priceSortOrder)) {
				priceSortOrder = "0";
				Collections.sort(stations, new PriceDescComparator());
				priceArrow.setImageResource(R.drawable.imv_drive_down);
			} else {
				priceSortOrder = "1";
				Collections.sort(stations, new PriceAscComparator());
				priceArrow.setImageResource(R.drawable.imv_drive_up);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * 距离降序排序
	 */
	static class DistanceDescComparator implements Comparator<OilStationBean> {

		@Override
		public int compare(OilStationBean lhs, OilStationBean rhs) {
			return compareDistanceDesc(lhs, rhs);
		}
		
		/**
		 * Distances are parsed with Double.parseDouble on every comparison; a non-numeric distance
		 * throws NumberFormatException out of Collections.sort. Numeric comparison means "10"
		 * ranks above "9", which would not hold for string order.
		 */
		public int compareDistanceDesc(OilStationBean lhs, OilStationBean rhs) {
			String lhsDistance = lhs.getDistance();
			String rhsDistance = rhs.getDistance();
			// A null or empty distance sorts after any present distance; two such distances are equal.
			if (lhsDistance == null || "".equals(lhsDistance) || rhsDistance == null || "".equals(rhsDistance)) {
				boolean lhsMissing = lhsDistance == null || "".equals(lhsDistance);
				boolean rhsMissing = rhsDistance == null || "".equals(rhsDistance);
				return lhsMissing == rhsMissing ? 0 : (lhsMissing ? 1 : -1);
			} else if ((Double.parseDouble(lhsDistance)) == (Double.parseDouble(rhsDistance))) {
				return 0;
			} else {
				// Example: lhs "3.2", rhs "10"; 3.2 > 10 is false, so 1 is returned and the 10
				// station comes first.
				return (Double.parseDouble(lhsDistance)) > (Double.parseDouble(rhsDistance)) ? -1 : 1;
			}
		}
	}
	
	/**
	 * 距离升序排序
	 */
	static class DistanceAscComparator implements Comparator<OilStationBean> {

		@Override
		public int compare(OilStationBean lhs, OilStationBean rhs) {
			return compareDistanceAsc(lhs, rhs);
		}
		
		/**
		 * Mirrors the descending comparator with the final sign flipped, while missing distances
		 * still go last rather than first.
		 */
		public int compareDistanceAsc(OilStationBean lhs, OilStationBean rhs) {
			String lhsDistance = lhs.getDistance();
			String rhsDistance = rhs.getDistance();
			if (lhsDistance == null || "".equals(lhsDistance) || rhsDistance == null || "".equals(rhsDistance)) {
				boolean lhsMissing = lhsDistance == null || "".equals(lhsDistance);
				boolean rhsMissing = rhsDistance == null || "".equals(rhsDistance);
				return lhsMissing == rhsMissing ? 0 : (lhsMissing ? 1 : -1);
			} else if ((Double.parseDouble(lhsDistance)) == (Double.parseDouble(rhsDistance))) {
				return 0;
			} else {
				// Example: lhs "3.2", rhs "10"; 3.2 > 10 is false, so -1 is returned and the 3.2
				// station comes first.
				return (Double.parseDouble(lhsDistance)) > (Double.parseDouble(rhsDistance)) ? 1 : -1;
			}
		}
	}
	
	/**
	 * 价格降序排序
	 */
	static class PriceDescComparator implements Comparator<OilStationBean> {

		@Override
		public int compare(OilStationBean lhs, OilStationBean rhs) {
			return comparePriceDesc(lhs, rhs);
		}
		
		/**
		 * Each comparison re-parses both stations' prices JSON, and only the first entry's price
		 * counts. The adapter's displayed price can differ, because it prefers a "92" entry.
		 */
		public int comparePriceDesc(OilStationBean lhs, OilStationBean rhs) {
			String lhsPrice = "";
			String rhsPrice = "";
			
			// A null or empty parse result leaves the price as "", which the check below treats as
			// missing.
			List<OilStationPriceBean> lhsPrices = (List<OilStationPriceBean>)JsonUtils.parseList(lhs.getPrices(), ArrayList.class, OilStationPriceBean.class);
			List<OilStationPriceBean> rhsPrices = (List<OilStationPriceBean>)JsonUtils.parseList(rhs.getPrices(), ArrayList.class, OilStationPriceBean.class);
			
			if(lhsPrices != null && lhsPrices.size() > 0) {
				// The loop ends after one pass, so it only takes the first element.
				for(OilStationPriceBean op : lhsPrices) {
					lhsPrice = op.getPrice();
					break;
				}
			}
			
			if(rhsPrices != null && rhsPrices.size() > 0) {
				for(OilStationPriceBean op : rhsPrices) {
					rhsPrice = op.getPrice();
					break;
				}
			}
			
			// A null or empty first price, or an empty price list, sorts after any present price.
			if (lhsPrice == null || "".equals(lhsPrice) || rhsPrice == null || "".equals(rhsPrice)) {
				boolean lhsMissing = lhsPrice == null || "".equals(lhsPrice);
				boolean rhsMissing = rhsPrice == null || "".equals(rhsPrice);
				return lhsMissing == rhsMissing ? 0 : (lhsMissing ? 1 : -1);
			} else if ((Double.parseDouble(lhsPrice)) == (Double.parseDouble(rhsPrice))) {
				return 0;
			} else {
				// Example: prices "7.1" and "6.8"; 7.1 > 6.8, so -1 is returned and 7.1 comes
				// first.
				return (Double.parseDouble(lhsPrice)) > (Double.parseDouble(rhsPrice)) ? -1 : 1;
			}
		}
	}
	
	/**
	 * 价格升序排序
	 */
	static class PriceAscComparator implements Comparator<OilStationBean> {

		@Override
		public int compare(OilStationBean lhs, OilStationBean rhs) {
			return comparePriceAsc(lhs, rhs);
		}
		
		/**
		 * Same extraction as the descending price comparator, with only the final sign flipped;
		 * missing prices still go last.
		 */
		public int comparePriceAsc(OilStationBean lhs, OilStationBean rhs) {
			String lhsPrice = "";
			String rhsPrice = "";
			
			List<OilStationPriceBean> lhsPrices = (List<OilStationPriceBean>)JsonUtils.parseList(lhs.getPrices(), ArrayList.class, OilStationPriceBean.class);
			List<OilStationPriceBean> rhsPrices = (List<OilStationPriceBean>)JsonUtils.parseList(rhs.getPrices(), ArrayList.class, OilStationPriceBean.class);
			
			if(lhsPrices != null && lhsPrices.size() > 0) {
				for(OilStationPriceBean op : lhsPrices) {
					lhsPrice = op.getPrice();
					break;
				}
			}
			
			if(rhsPrices != null && rhsPrices.size() > 0) {
				for(OilStationPriceBean op : rhsPrices) {
					rhsPrice = op.getPrice();
					break;
				}
			}
			
			if (lhsPrice == null || "".equals(lhsPrice) || rhsPrice == null || "".equals(rhsPrice)) {
				boolean lhsMissing = lhsPrice == null || "".equals(lhsPrice);
				boolean rhsMissing = rhsPrice == null || "".equals(rhsPrice);
				return lhsMissing == rhsMissing ? 0 : (lhsMissing ? 1 : -1);
			} else if ((Double.parseDouble(lhsPrice)) == (Double.parseDouble(rhsPrice))) {
				return 0;
			} else {
				// Example: prices "7.1" and "6.8"; 7.1 > 6.8, so 1 is returned and 6.8 comes
				// first.
				return (Double.parseDouble(lhsPrice)) > (Double.parseDouble(rhsPrice)) ? 1 : -1;
			}
		}
	}
	
	/**
	 * Kept in each row view's tag so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView			indexView = null;
		TextView			nameView = null;
		TextView			distanceView = null;
		TextView			addressView = null;
		TextView			oilNameView = null;
		TextView			priceView = null;
		Button				mapDetailButton = null;
		Button				navigationButton = null;
		LinearLayout        priceLayout = null;
	}
	
	class OilStationAdapter extends BaseAdapter {
		final OilStationList owner = OilStationList.this;
		private LayoutInflater inflater = null;

		public OilStationAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return stations.size();
		}

		@Override
		public Object getItem(int position) {
			return stations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// Inflated without a parent; from then on the view is reused through convertView
				// and its tag.
				convertView = inflater.inflate(R.layout.fragment_oil_station_list_item, null);
				holder = new ViewHolder();
				holder.indexView = (TextView)convertView.findViewById(R.id.tv_oil_station_index);
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_oil_station_name);
				holder.distanceView = (TextView)convertView.findViewById(R.id.tv_oil_station_distance);
				holder.addressView = (TextView)convertView.findViewById(R.id.tv_oil_station_address);
				holder.oilNameView = (TextView)convertView.findViewById(R.id.tv_oil_name);
				holder.priceView = (TextView)convertView.findViewById(R.id.tv_oil_price);
				holder.mapDetailButton = (Button)convertView.findViewById(R.id.btn_oil_station_map_detail);
				holder.navigationButton = (Button)convertView.findViewById(R.id.btn_oil_station_navigation);
				holder.priceLayout = (LinearLayout)convertView.findViewById(R.id.ll_oil_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Guards against positions past the end; such a row is returned without being rebound.
			if(stations != null && stations.size() > position) {
				//序号
				holder.indexView.setText(String.valueOf(position + 1));
				
				//加油站名称
				holder.nameView.setText( stations.get(position).getName() );
				
				//距离
				holder.distanceView.setText( stations.get(position).getDistance() );
				
				//地址
				holder.addressView.setText( stations.get(position).getAddress() );
				
				//价格
				List<OilStationPriceBean> prices = (List<OilStationPriceBean>)JsonUtils.parseList(stations.get(position).getPrices(), ArrayList.class, OilStationPriceBean.class);
				// Shows the first entry whose name contains "92", otherwise the first entry.
				// Example: entries named "95号" and "92号" show the second.
				if(prices != null && prices.size() > 0) {
					boolean isSet = false;
					for(OilStationPriceBean op : prices) {
						if(op.getName().indexOf("92") != -1) {
							holder.oilNameView.setText(op.getName());
							holder.priceView.setText(op.getPrice() + "元/L");
							isSet = true;
							break;
						}
					}
					if(!isSet) {
						holder.oilNameView.setText( prices.get(0).getName() );
						holder.priceView.setText( prices.get(0).getPrice() + "元/L");
					}
					
					//价格明细
					holder.priceLayout.setOnClickListener(new OilStationPriceDialogListener(this, prices));
				} else {
					// Clears text and listener because a recycled row may still hold the previous
					// station's values.
					holder.oilNameView.setText("");
					holder.priceView.setText("");
					holder.priceLayout.setOnClickListener(null);
				}
				
				//查看地图
				String markerIndex = String.valueOf(position + 1);
				String markerLatitude = stations.get(position).getLatitude();
				String markerLongitude = stations.get(position).getLongitude();
				String markerAddress = stations.get(position).getAddress();
				OilStationBean oilStation = stations.get(position);
				// Map detail gets the whole station bean plus its displayed number, while the
				// route listener below gets only coordinates and address.
				holder.mapDetailButton.setOnClickListener(new OilStationMapNavigateListener(this, oilStation, markerIndex));
				
				//路线规划
				holder.navigationButton.setOnClickListener(new OilStationRouteClickListener(this, markerLatitude, markerLongitude, markerAddress));
				
				convertView.setTag(holder);
			}
			return convertView;
		}
	}
}
