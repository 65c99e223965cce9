/*
 * Shows three groups of purchasable packages (year, member and wifi) in grids, lets the user pick
 * exactly one item across all groups, and submits an order for it. initData shows a loading dialog
 * and posts the product-info request; both that reply and the order reply go to networkCallback.
 * Each adapter reads its group's "product" array from yearJson, memberJson or wifiJson in getCount
 * and caches it for getView. onItemClick sets one selection index and clears the other two, then
 * refreshes every grid. During that redraw, getView stores the selected product object in
 * yearPackage, memberPackage or wifiPackage, and onClick later reads its "packageId" to build the
 * order.
 */
package com.telnelix.obd.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.iGridView;
import com.telnelix.obd.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyPackage extends BaseFragment implements View.OnClickListener ,AdapterView.OnItemClickListener{

	public static final String TAG = BuyPackage.class.getSimpleName();

	TextView yearNameView;
	TextView memberNameView;
	TextView wifiNameView;
	TextView yearContentView;
	TextView memberContentView;
	TextView wifiContentView;
	TextView wifiWarnView;

	iGridView yearGridView;
	iGridView memberGridView;
	iGridView wifiGridView;

	RelativeLayout layoutOne;
	RelativeLayout layoutTwo;
	RelativeLayout packageLayout;
	private Button buyButton;
	YearAdapter yearAdapter = new YearAdapter();
	MemberAdapter memberAdapter = new MemberAdapter();
	WifiAdapter wifiAdapter = new WifiAdapter();
	/**
	 * The group objects the adapters read "product" arrays from; onClick also reads wifiJson's
	 * "detail" text for the warning dialog.
	 */
	JSONObject yearJson;
	JSONObject memberJson;
	JSONObject wifiJson;
	ArrayList<JSONObject> jsonItems = new ArrayList<JSONObject>();
	HashMap<String, JSONObject> packageMap = new HashMap<String, JSONObject>();
	/**
	 * Cached by each getCount and then read by getView at the same position, so getView relies on
	 * getCount having run first for the current data.
	 */
	private JSONArray wifiProducts;
	private JSONArray memberProducts;
	private JSONArray yearProducts;
	/**
	 * Shared holder fields, overwritten on every getView call; they only ever point at the row
	 * being drawn.
	 */
	private YearHolder yearHolder;
	private MemberHolder memberHolder;
	private WifiHolder wifiHolder;
	/**
	 * Set only inside getView when the row being drawn is the selected one. A stale object may
	 * stay here after the selection moves to another group, but onClick picks the object by the
	 * selection indices, so a stale one is never sent.
	 */
	private JSONObject yearPackage;
	private JSONObject memberPackage;
	private JSONObject wifiPackage;
	/**
	 * -1 means nothing is selected in that group; after any onItemClick at most one of the three
	 * is not -1.
	 */
	private int selectedYear = -1;
	private int selectedMember = -1;
	private int selectedWifi = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.buy_package_layout, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {
		yearNameView = (TextView) findViewById(R.id.tv_package_year_name);
		wifiNameView = (TextView) findViewById(R.id.tv_package_wifi_name);
		memberNameView = (TextView) findViewById(R.id.tv_package_member_name);
		yearContentView = (TextView) findViewById(R.id.tv_package_year_content);
		wifiContentView = (TextView) findViewById(R.id.tv_package_wifi_content);
		memberContentView = (TextView) findViewById(R.id.tv_package_member_content);
		wifiWarnView = (TextView) findViewById(R.id.tv_package_wifi_warn);

		yearGridView = (iGridView) findViewById(R.id.year_package_gridview);
		memberGridView = (iGridView) findViewById(R.id.member_package_gridview);
		wifiGridView = (iGridView) findViewById(R.id.wifi_package_gridview);

		layoutOne = (RelativeLayout) findViewById(R.id.ll_package_one);
		layoutTwo = (RelativeLayout) findViewById(R.id.ll_package_two);
		packageLayout = (RelativeLayout) findViewById(R.id.ll_package);

		buyButton = (Button) findViewById(R.id.btn_buy_package);
	}

	@Override
	public void initData() {

		DialogUtils.showLoading(getMActivity());
		getMActivity().postRequest("/tbox/serveProductInfo",
				networkCallback);
		// The selection indices are instance fields, so if initData runs again on the same
		// fragment after a pick, the buy button is highlighted at once instead of waiting for a
		// grid redraw.
		if(-1!=selectedYear||-1!=selectedMember||-1!=selectedWifi){
			buyButton.setBackgroundResource(R.drawable.shape_corner);
		}

	}

	@Override
	public void setListener() {
		buyButton.setOnClickListener(this);
		wifiWarnView.setOnClickListener(this);
		yearGridView.setOnItemClickListener(this);
		memberGridView.setOnItemClickListener(this);
		wifiGridView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("套餐订购");
		initTitleLeft();
	}

	String lastMessage;
	String lastStatus;

	// handles both the product list and the order submission responses
	private NavigationCallback networkCallback = new BuyPackageResponseListener(this);

	/**
	 * Handles two targets: the wifi warning text opens a detail dialog, and the buy button
	 * validates the selection and posts the order.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_package_wifi_warn:
			Intent intent = new Intent(getMActivity(), PackageDialog.class);
			try {
				// Passes the wifi group's "detail" string as the "msg" extra; if that key is
				// missing, the dialog still starts, without the message.
				intent.putExtra("msg", wifiJson.getString("detail"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getMActivity().startActivity(intent);
			break;

		case R.id.btn_buy_package:
			// Set before any check, so it is 1 even when the order is then blocked or nothing is
			// selected.
			buyFlag = 1;
			LoginBean bean = getMActivity().getLoginBean();
			// A user status of "0" blocks ordering with a non-cancelable alert, and no request is
			// sent.
			if ("0".equals(bean.getUserStatus())) {
				DialogUtils
						.newAlertBuilder(getMActivity())
						.setCancelable(false)
						.setMessage("无法订购，请确保已注册Hi-Way手机APP并绑定终端。")
						.setPositiveText("我知道了").show2();
				return;
			} else {
				if ("".equals(yearPackage) && "".equals(memberPackage)
						&& "".equals(wifiPackage)) {
				} else {
					// With no item selected in any group, the tap is ignored without feedback.
					if (-1==selectedYear&&-1==selectedMember&&-1==selectedWifi){
						return;
					}
					Map<String, String> map = new HashMap<String, String>();
					try {
						// The group whose index is not -1 decides which captured object supplies
						// packageId. For example, selectedWifi = 2 with the other two at -1 sends
						// the packageId of the wifi product that getView stored when it drew
						// position 2.
						if (selectedYear != -1 && selectedMember == -1
								&&selectedWifi==-1) {

							map.put("packageId",
									yearPackage.getString("packageId"));
						} else if (selectedYear == -1 && selectedMember == -1
								&&selectedWifi!=-1) {
							map.put("packageId",
									wifiPackage.getString("packageId"));
						} else if (selectedYear == -1 && selectedMember != -1
								&&selectedWifi==-1) {
							map.put("packageId",
									memberPackage.getString("packageId"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// cardType from the login bean is always added, even if no packageId was put
					// because of a JSONException.
					map.put("cardType", bean.getCardType());

					// The reply arrives at the same networkCallback that handled the product list.
					getMActivity().postRequestWithParams("/tbox/submitOrder",
							networkCallback, map);
					break;
				}
			}
		default:
			break;
		}
	}

	/**
	 * Enforces a single selection across all three grids by clearing the other two indices. All
	 * adapters are then refreshed so the old group hides its tick and the new group's getView
	 * captures the chosen product.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.year_package_gridview:
			selectedYear = position;
			selectedMember=-1;
			selectedWifi=-1;
			
			break;
		case R.id.wifi_package_gridview:
			selectedWifi= position;
			selectedYear = -1;
			selectedMember=-1;
			break;
		case R.id.member_package_gridview:
			selectedMember=position;
			selectedYear = -1;
			selectedWifi=-1;
			break;
		default:
			break;
		}

		wifiAdapter.notifyDataSetChanged();
		memberAdapter.notifyDataSetChanged();
		yearAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds the year group: the name comes from "flowValue" and the price is shown with a currency
	 * suffix.
	 */
	class YearAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The array is re-read on every call, so a replaced yearJson takes effect on the next
			// notifyDataSetChanged.
			try {
				yearProducts = yearJson.getJSONArray("product");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return yearProducts.length();
		}

		/**
		 * getItem returns the position itself and getItemId is always 0; selection works only from
		 * the position passed to onItemClick.
		 */
		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row views are looked up once and kept as the item's tag, so a recycled
			// convertView skips the findViewById calls.
			if (convertView == null) {
				yearHolder = new YearHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_buy_package_layout, null);
				yearHolder.frameLayout = (FrameLayout) convertView
						.findViewById(R.id.ll_package_item);
				yearHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_package_name);
				yearHolder.priceView = (TextView) convertView
						.findViewById(R.id.tv_package_price);
				yearHolder.checkedIcon = (ImageView) convertView
						.findViewById(R.id.iv_checked_icon);
				convertView.setTag(yearHolder);
			} else {
				yearHolder = (YearHolder) convertView.getTag();
			}
			// The background and colours are reset on every bind because recycled rows may come
			// from any position.
			yearHolder.frameLayout.setBackgroundResource(R.drawable.year_package_bg_normal);
			yearHolder.nameView.setTextColor(Color.parseColor("#26cbb8"));
			yearHolder.priceView.setTextColor(Color.parseColor("#26cbb8"));
			try {
				yearHolder.nameView.setText(yearProducts.getJSONObject(position)
						.getString("flowValue"));
				yearHolder.priceView.setText(yearProducts.getJSONObject(
						position).getString("price")
						+ "元");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// For the selected row, shows the tick, highlights the buy button and records the
			// product object that onClick will order.
			if(selectedYear==position){
				yearHolder.checkedIcon.setBackgroundResource(R.drawable.checked_year_icon);
				yearHolder.checkedIcon.setVisibility(View.VISIBLE);
				buyButton.setBackgroundResource(R.drawable.shape_corner);
				try {
					yearPackage = yearProducts.getJSONObject(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				yearHolder.checkedIcon.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * Binds the member group the same way as YearAdapter, but the name text comes from
	 * "expiryDate".
	 */
	class MemberAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			try {
				memberProducts = memberJson.getJSONArray("product");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return memberProducts.length();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				memberHolder = new MemberHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_buy_package_layout, null);
				memberHolder.frameLayout = (FrameLayout) convertView
						.findViewById(R.id.ll_package_item);
				memberHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_package_name);
				memberHolder.priceView = (TextView) convertView
						.findViewById(R.id.tv_package_price);
				memberHolder.checkedIcon = (ImageView) convertView
						.findViewById(R.id.iv_checked_icon);
				convertView.setTag(memberHolder);
			} else {
				memberHolder = (MemberHolder) convertView.getTag();
			}
			// The background is applied to the whole item view rather than to the holder's
			// frameLayout.
			convertView.setBackgroundResource(R.drawable.member_package_bg_normal);
			memberHolder.nameView.setTextColor(Color.parseColor("#fd992c"));
			memberHolder.priceView.setTextColor(Color.parseColor("#fd992c"));
			try {
				memberHolder.nameView.setText(memberProducts.getJSONObject(
						position).getString("expiryDate"));
				memberHolder.priceView.setText(memberProducts.getJSONObject(
						position).getString("price")
						+ "元");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			if (position==selectedMember) {
				memberHolder.checkedIcon.setBackgroundResource(R.drawable.checked_member_icon);
				memberHolder.checkedIcon.setVisibility(View.VISIBLE);
				buyButton.setBackgroundResource(R.drawable.shape_corner);
				try {
					memberPackage = memberProducts.getJSONObject(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				memberHolder.checkedIcon.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * Holders cache a row's child views; WifiHolder has no frameLayout because WifiAdapter colours
	 * the root item view instead.
	 */
	private class YearHolder {
		FrameLayout frameLayout;
		TextView nameView;
		TextView priceView;
		ImageView checkedIcon;
	}

	private class MemberHolder {
		FrameLayout frameLayout;
		TextView nameView;
		TextView priceView;
		ImageView checkedIcon;
	}

	private class WifiHolder {
		TextView nameView;
		TextView priceView;
		ImageView checkedIcon;
	}

	/**
	 * Binds the wifi group: the name comes from "flowValue", and the background is set on the item
	 * view itself.
	 */
	class WifiAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			try {
				wifiProducts = wifiJson.getJSONArray("product");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return wifiProducts.length();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				wifiHolder = new WifiHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_buy_package_layout, null);
				wifiHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_package_name);
				wifiHolder.priceView = (TextView) convertView
						.findViewById(R.id.tv_package_price);
				wifiHolder.checkedIcon = (ImageView) convertView
						.findViewById(R.id.iv_checked_icon);
				convertView.setTag(wifiHolder);
			} else {
				wifiHolder = (WifiHolder) convertView.getTag();
			}
			convertView.setBackgroundResource(R.drawable.wifi_package_bg_normal);
			wifiHolder.nameView.setTextColor(Color.parseColor("#6da1fc"));
			wifiHolder.priceView.setTextColor(Color.parseColor("#6da1fc"));
			try {
				wifiHolder.nameView.setText(wifiProducts.getJSONObject(position)
						.getString("flowValue"));
				wifiHolder.priceView.setText(wifiProducts.getJSONObject(
						position).getString("price")
						+ "元");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// For the selected row, shows the tick, highlights the buy button and stores the
			// product in wifiPackage, the source of packageId when only selectedWifi is set.
			if(position==selectedWifi){
				wifiHolder.checkedIcon.setVisibility(View.VISIBLE);
				wifiHolder.checkedIcon.setBackgroundResource(R.drawable.checked_wifi_icon);
				buyButton.setBackgroundResource(R.drawable.shape_corner);
				try {
					wifiPackage = wifiProducts.getJSONObject(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				wifiHolder.checkedIcon.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
	JsResultCallback dataCallback = new BuyPackageResultCallback(this);
	// set to 1 once the buy button has been pressed
	int buyFlag = 0;
}
