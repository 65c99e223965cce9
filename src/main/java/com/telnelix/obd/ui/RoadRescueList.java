/*
 * Shows the roadside-rescue list. Once the activity is created, a loading dialog appears and a
 * request with no parameters is posted. success then replaces the backing list with the response's
 * "data" JSON and refreshes the adapter. Each list row is one rescue group with a type title and
 * icon. Under it the adapter builds one sub-row per entry, with a title, description, phone, a
 * call button and a fold toggle. The adapter reads the rescues field on every call, so success can
 * swap in a new list object instead of changing the old one.
 */
package com.telnelix.obd.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.google.gson.Gson;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.iRoadRescueBean;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc   : 救援列表
 */
public class RoadRescueList extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public static final String TAG = RoadRescueList.class.getSimpleName();
	/**
	 * Starts empty, so the adapter reports zero rows until a response arrives; success replaces
	 * the whole reference rather than adding to it.
	 */
	private List<iRoadRescueBean> rescues = new ArrayList<iRoadRescueBean>();
	PullToRefreshSwipListView rescueListView;
	private RescueAdapter rescueAdapter;

	/**
	 * Built with this fragment so the response handler can reach it, and reused for every load.
	 */
	private NavigationCallback rescueCallback = new RescueInfoListener(this);

	@Override
	public void initView() {
		rescueListView = (PullToRefreshSwipListView) findViewById(R.id.lv_rescuelist);
	}

	@Override
	public void initData() {
		getArguments();
		rescueAdapter = new RescueAdapter();
		rescueListView.setAdapter(rescueAdapter);
	}

	@Override
	public void setListener() {
		rescueListView.setOnItemClickListener(this);

		rescueListView.setOnRefreshListener(new RescueRefreshListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_road_rescue_list,
				container, false);
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("紧急救援");
		initTitleLeft();
		// The loading dialog opens before the request is sent, so it covers the whole wait.
		DialogUtils.showLoading(getMActivity());
		loadRescues();
	}

	final void loadRescues() {

		// The map stays empty, but it is still passed to postRequestWithParams.
		HashMap<String, String> params = new HashMap<String, String>();

		getMActivity().postRequestWithParams("/tbox/rescueInfo", rescueCallback,
				params);

	}

	/**
	 * Turns JSON into a list using Gson and GenericListType. If Gson throws, the exception is
	 * swallowed and the fresh empty list is returned, so bad input never raises an exception to
	 * the caller.
	 */
	public static <T, cls> List<T> parseRescues(String json,
			Class<T> collectionClass) {

		List<T> collection = new ArrayList<T>();
		try {
			collection = (List<T>) new Gson().fromJson(json,
					new GenericListType().getType());
		} catch (Exception ex) {
			// an unparsable string yields the empty list
		}
		return collection;
	}

	@Override
	public void success(Map<String, String> map) {
		Logger.log("map = :" + map.get("data"));
		String data = map.get("data");

		Gson gson = new Gson();
		// Gson builds a new list from the "data" string, using the element type from
		// RescueListType. Assigning it to the field is enough for the adapter, because getCount
		// and getItem read the field directly.
		rescues = (List<iRoadRescueBean>) gson.fromJson(data,
				new RescueListType(this).getType());

		rescueAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		iRoadRescueBean bean = (iRoadRescueBean) parent.getAdapter().getItem(
				position);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		}

	}

	class RescueAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rescues.size();
		}

		@Override
		public Object getItem(int position) {
			return rescues.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			iRoadRescueBean rescue = (iRoadRescueBean) getItem(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getMActivity(),
						R.layout.fragment_road_rescue_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.road_rescue_title_img);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.road_rescue_title_tv);
				holder.bottomLayout = (LinearLayout) convertView
						.findViewById(R.id.road_rescue_bottom_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A recycled row still holds the sub-rows of the group it showed last, so those are
			// cleared before this group's entries are appended.
			holder.bottomLayout.removeAllViews();
			String type = rescue.getType();
			holder.titleView.setText(type);
			holder.icon.setImageResource(iconForType(type));
			// Inside this method this shadows the outer field. Each entry here becomes one
			// inflated sub-row, added in list order.
			List<iRoadRescueBean.iRescueBean> rescues = rescue.getData();
			for (iRoadRescueBean.iRescueBean item : rescues) {
				View bottomView = View.inflate(getMActivity(),
						R.layout.fragment_road_rescue_item_common, null);
				final RelativeLayout rescue_rl_bottom = (RelativeLayout) bottomView
						.findViewById(R.id.rescue_item_common_bottom_layout);
				TextView rescue_tv_title = (TextView) bottomView
						.findViewById(R.id.rescue_item_common_title_tv);
				final ImageView rescue_iv_image = (ImageView) bottomView
						.findViewById(R.id.rescue_item_common_title_img);
				View ll_pick = bottomView
						.findViewById(R.id.rescue_item_common_title_layout);
				TextView tv_desc = (TextView) bottomView
						.findViewById(R.id.rescue_item_common_bottom_tv1);
				TextView tv_tel = (TextView) bottomView
						.findViewById(R.id.rescue_item_common_bottom_tv2);
				TextView tv_call = (TextView) bottomView
						.findViewById(R.id.rescue_item_common_bottom_tv3);
				// The call button's background is cast to GradientDrawable and given a fixed fill
				// colour each time the row is bound.
				final GradientDrawable bg = (GradientDrawable) tv_call
						.getBackground();
				bg.setColor(Color.parseColor("#90bc1b"));

				rescue_tv_title.setText(item.getTitle());
				tv_desc.setText("说明：" + item.getDescription());
				tv_tel.setText("电话：" + item.getTel());

				// 电话icon的点击事件
				tv_call.setOnClickListener(new RescueCallClickListener(this, item));

				// 初始化折叠布局

				ll_pick.setOnClickListener(new RescueFoldClickListener(this, item,
						rescue_iv_image, rescue_rl_bottom));

				// Sub-rows are inflated fresh on every bind rather than recycled, so a group with
				// n entries inflates n layouts each time its row is shown.
				holder.bottomLayout.addView(bottomView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}

			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView titleView;
			LinearLayout bottomLayout;
		}
	};

	/**
	 * Compares the type with four literal labels, calling equals on the literal, so a null type
	 * falls through without throwing and gets the default. For example, "换胎" gives icon_huantai,
	 * while any unlisted label or null gives road_rescue, the same icon the explicit branch picks.
	 */
	public int iconForType(String type) {
		int iconRes = R.drawable.road_rescue;
		if ("送油".equals(type)) {
			iconRes = R.drawable.icon_songyou;
		} else if ("保险".equals(type)) {
			iconRes = R.drawable.icon_baoxian;
		} else if ("道路救援".equals(type)) {
			iconRes = R.drawable.road_rescue;
		} else if ("换胎".equals(type)) {
			iconRes = R.drawable.icon_huantai;
		}
		return iconRes;
	}
}
