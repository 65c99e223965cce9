package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.iOrderBean;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单的一页：type 0 全部，1 待支付，2 已支付。点一条订单去支付。
 */
public class CommonOrderList extends BaseFragment {

	public static final String TAG = CommonOrderList.class.getSimpleName();

	ListView listView;
	List<iOrderBean> orders = new ArrayList<iOrderBean>();
	OrderAdapter adapter = new OrderAdapter();
	private int type;

	public static CommonOrderList createFirstTab() {
		return newInstance(0);
	}

	public static CommonOrderList createSecondTab() {
		return newInstance(1);
	}

	public static CommonOrderList createThirdTab() {
		return newInstance(2);
	}

	private static CommonOrderList newInstance(int type) {
		CommonOrderList fragment = new CommonOrderList();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_common_list, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.listView);
	}

	@Override
	public void initData() {
		type = getArguments().getInt("type");
		listView.setAdapter(adapter);
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		getMActivity().postRequestWithParams("/tbox/orderList", new OrderListCallback(this), params);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void success(Map<String, String> result) {
		List<iOrderBean> list = JsonUtils.parseList(result.get("data"), ArrayList.class, iOrderBean.class);
		orders.clear();
		if (list != null) {
			orders.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	class OrderAdapter extends BaseAdapter {

		final CommonOrderList orderList = CommonOrderList.this;

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_common_item, parent, false);
			}
			iOrderBean order = orders.get(position);
			((TextView) convertView.findViewById(R.id.order_common_title_tv_left)).setText(order.getPackageName());
			((TextView) convertView.findViewById(R.id.order_common_title_tv_right)).setText(order.getOrderAmount() + "元");
			((TextView) convertView.findViewById(R.id.order_common_content_tv1)).setText("订单号：" + order.getOrderNum());
			convertView.setOnClickListener(new OrderClickListener(this, order));
			return convertView;
		}
	}
}
