/*
 * Lists the violations for the plate, engine number and city stored in the LoginBean, which
 * ViolateQuery fills before it opens this screen. onActivityCreated posts these values to
 * /tbox/violateRegulationsInit, and success turns the reply into the items list. QueryAdapter then
 * renders the fine, marks and time of each item. Tapping a row goes to a separate listener class,
 * and the title bar's settings button reopens ViolateQuery so the query can be changed.
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.ViolateQueryBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolateQueryList extends BaseFragment implements View.OnClickListener {

	public final static String TAG = ViolateQueryList.class.getSimpleName();

	private EditText plateEdit;
	private EditText vinEdit;
	private EditText engineNumEdit;
	private Button settingsButton;
	private Button backButton;
	private ListView listView;

	BaseAdapter adapter;
	private String city;
	private String carNum;
	private String engineNum;
	private List<ViolateQueryBean> items = new ArrayList<ViolateQueryBean>();

	private NavigationCallback callback = new ViolateQueryListCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_violate_list, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.lv_violate);
		adapter = new QueryAdapter(getMActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		LoginBean loginBean = getMActivity().getLoginBean();

		// Copied once here and used by onActivityCreated, which trims each value, so all three
		// must be non-null or the request setup throws.
		city = loginBean.getViolateCity();
		carNum = loginBean.getCarNum();
		engineNum = loginBean.getEngineNum();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new ViolateQueryItemClickListener(this));
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("查询违章");
		initTitleLeft();
		initTitleRight(getResources().getDrawable(R.drawable.imb_msg_settings_selecter),
				this);
		
		
		// Shows the loading indicator, then sends the trimmed values, so a plate stored as "
		// ABC123 " is sent as "ABC123".
		DialogUtils.showLoading(getMActivity());
		
		Map<String, String> data = new HashMap<String, String>();
		data.put("city", city.trim());
		data.put("carNum", carNum.trim());
		data.put("engineNum", engineNum.trim());
		getMActivity().postRequestWithParams("/tbox/violateRegulationsInit", callback, data);
	};

	@Override
	public void success(Map<String, String> resultMap) {
		List<ViolateQueryBean> bList = JsonUtils.parseList(
				resultMap.get("data"), ArrayList.class, ViolateQueryBean.class);
		// Every reply clears the list first, so an empty or missing data array leaves no rows, and
		// a reply with four records shows exactly four.
		items.clear();
		if(!ListUtils.isEmpty(bList) && bList.size() > 0){
			items.addAll(bList);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// Opens the query form again so the plate, engine number or city can be changed.
			getMActivity().showFragment(ViolateQuery.class, ViolateQuery.TAG, 1, true);
			break;
		}
	}

	/**
	 * 存放控件
	 */
	class QueryHolder {
		/**
		 * The row's record, kept with its views so that code holding the row's tag can reach the
		 * data.
		 */
		ViolateQueryBean bean;
		TextView fineView = null;
		TextView marksView = null;
		TextView timeView = null;
	}

	class QueryAdapter extends BaseAdapter {
		private LayoutInflater inflater;


		public QueryAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		// 创建View方法
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			QueryHolder holder = null;
			// A new row is inflated only when no recycled view is given; otherwise the holder is
			// taken from the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_violate_list_item, null);

				holder = new QueryHolder();

				holder.fineView = (TextView) convertView.findViewById(R.id.tv_violate_fine);
				holder.marksView = (TextView) convertView.findViewById(R.id.tv_violate_marks);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_violate_time);

				convertView.setTag(holder);
			} else {
				holder = (QueryHolder) convertView.getTag();
			}

			// Fills the row only for positions inside the list; an out-of-range position returns
			// the view unchanged.
			if (items != null && items.size() > position) {
				holder.fineView.setText(items.get(position).getMoney());
				holder.marksView.setText(items.get(position).getFen());
				holder.timeView.setText(items.get(position).getDate());
				holder.bean = items.get(position);

				// Sets the tag again so it holds the holder with its updated bean.
				convertView.setTag(holder);
			}

			return convertView;
		}
	}


}
