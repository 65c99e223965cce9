/*
 * Shows the locations that friends have shared. The list is created in onCreate and handed to the
 * adapter in initData, which also shows the unread count from the saved login and requests the
 * shares. success merges fetched shares into that same list, so the adapter sees the change after
 * notifyDataSetChanged. The unread badge text is what onDestroyView writes back to the saved
 * login. Swipe-dismiss, item clicks, scrolling and the my-share row are handled by listener
 * classes that are given this fragment.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.ui.adapter.ShareOfFriendAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.LinkedList;
import java.util.Map;

/**
 * Desc : 好友位置分享
 */
public class ShareOfFriends extends BaseFragment {

	public static final String TAG = ShareOfFriends.class.getSimpleName();

	SwipListView listView;

	ShareOfFriendAdapter adapter;

	LinkedList<ShareOfFriendBean> shares;

	RelativeLayout headerView, footerView;

	boolean loading;

	private TextView messageCountView;

	private LoginBean loginBean;
	
	private LinearLayout shareLayout;
	
	private NavigationCallback loadCallback = new FriendShareLoadListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created once per fragment instance, before the views, so it survives view re-creation
		// and keeps the shares gathered so far.
		shares = new LinkedList<ShareOfFriendBean>();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent so they can be attached to the list later; only the header is
		// added here.
		footerView = (RelativeLayout) inflater.inflate(
				R.layout.loading_fooder, null);

		headerView = (RelativeLayout) inflater.inflate(
				R.layout.loading_header, null);
		rootView = inflater.inflate(R.layout.fragment_share_of_friends,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {
		shareLayout=(LinearLayout)findViewById(R.id.ll_my_share);
		listView = (SwipListView) findViewById(R.id.list_view);
		messageCountView = (TextView) findViewById(R.id.txv_message_count);
	}

	@Override
	public void initData() {
		adapter = new ShareOfFriendAdapter(getMActivity(), shares);
		
		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		loginBean = getMActivity().getLoginBean();
		// The badge shows only a count above zero; otherwise it is hidden.
		if (ListUtils.parseInt(loginBean.getFriendShareNum()) > 0) {
			messageCountView.setText(loginBean.getFriendShareNum());
			messageCountView.setVisibility(View.VISIBLE);
		} else {
			messageCountView.setVisibility(View.GONE);
		}

		getMActivity().postRequest("/tbox/friendShare", loadCallback);

		
	}

	@Override
	public void setListener() {
		
		
		shareLayout.setOnClickListener(new MyShareClickListener(this));
		
		listView.setOnDismissCallback(new FriendShareDismissCallback(this));
		listView.setOnItemClickListener(new FriendShareItemClickListener(this));
		listView.setOnScrollListener(new FriendShareScrollListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	NavigationCallback refreshCallback = new FriendShareRefreshListener(this);

	JsResultCallback messageListener = new FriendShareJsCallback(this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The badge text, after any decrements, becomes the stored count, so the next visit starts
		// from the number still unread.
		loginBean.setFriendShareNum(messageCountView.getText().toString());
		getMActivity().saveLoginBean(loginBean);
		Logger.log("count:" + loginBean.getFriendShareNum());
	}

	@Override
	public void success(Map<String, String> map) {

		LinkedList<ShareOfFriendBean> list = JsonUtils.parseList(
				map.get("data"), LinkedList.class,
				ShareOfFriendBean.class);

		if (!ListUtils.isEmpty(list)) {

			// 刷新位置信息列表
			list.addAll(shares);
			// The fetched items were placed ahead of the existing ones. For example, existing [A,
			// B] and fetched [C, A] give [C, A, A, B] before ListUtils.distinct runs. The result
			// refills the adapter's own list object rather than replacing it.
			shares.clear();
			shares.addAll(ListUtils.distinct(list));

			adapter.notifyDataSetChanged();
		}else {
			// When isEmpty reports the fetched list as empty, the current list is kept and only a
			// toast appears.
			DialogUtils.showToast(getMActivity(), "还没有好友给你分享位置哦");
		}
	}

	/**
	 * 未读减1
	 */
	final void decrementMessageCount() {
		// For example, the text "3" becomes "2" and stays visible. "1" becomes "0" and is still
		// shown, because the badge is hidden only when the count read is already zero or below.
		int count = ListUtils.parseInt(messageCountView.getText().toString());
		if (count > 0) {
			messageCountView.setText(Integer.toString(count - 1));
			messageCountView.setVisibility(View.VISIBLE);
		} else {
			messageCountView.setVisibility(View.GONE);
		}

		Logger.log("消息数改变：" + count + "--"
				+ messageCountView.getText().toString());
	}

}
