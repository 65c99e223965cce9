/*
 * Shows the messages of one type, given by the messageTypeId argument, in a pull-to-refresh swipe
 * list loaded by posting to /tbox/message and parsed in success. A delete button in the title bar
 * slides a confirm/cancel bar up from below. Confirm posts /tbox/deleteMessageByType and slides
 * the bar away, while cancel only slides it away. Row clicks, refresh pulls, swipe dismissals and
 * server replies go to separate callback classes that each receive this fragment. A cached message
 * type list is read from the file /tbox/messageType on create and written back when the view is
 * destroyed.
 */
package com.telnelix.obd.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolateMessageList extends BaseFragment implements View.OnClickListener {

	public final static String TAG = ViolateMessageList.class.getSimpleName();

	/**
	 * Filled from the fragment arguments in initData and sent with every load and delete request,
	 * so it must be set before onActivityCreated posts the first load.
	 */
	String messageTypeId;
	private String title;
	PullToRefreshSwipListView listView;
	LinearLayout bottomLayout;
	private Button confirmButton;
	private Button cancelButton;
	private LinearLayout divider;

	/**
	 * Backing list of the adapter; success fills it in place instead of replacing it, so the
	 * adapter, which reads it on every call, keeps seeing the current data.
	 */
	List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();
	List<MsgCenterBean> messageTypes;
	/**
	 * Sent as the refresh parameter of each load request; nothing in this class changes it from
	 * "1".
	 */
	private String refresh = "1";

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the cached message types that onDestroyView saves under the same path; the cast
		// is unchecked, so the file must hold a list of MsgCenterBean.
		messageTypes = (List<MsgCenterBean>) FileUtils.readObject("/tbox/messageType");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Writes the cache back only when it has entries, so an empty or missing list leaves the
		// previous file untouched.
		if(!ListUtils.isEmpty(messageTypes)){
			FileUtils.writeObject("/tbox/messageType", messageTypes);
		} 
	}

	BaseAdapter adapter;
	private NavigationCallback messageCallback = new ViolateMessageListLoadCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_violate_message_list, container, false);

		return rootView;
	}

	@Override
	public void initView() {
		listView = (PullToRefreshSwipListView) findViewById(R.id.lv_violate_message);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_clear_platform);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		divider = (LinearLayout) findViewById(R.id.ll_div);

		adapter = new MessageAdapter(getMActivity());
		listView.setAdapter(adapter);
		
		bottomLayout.post(new ScrollHeightAdjustRunnable(ViolateMessageList.this));
	}

	NavigationCallback deleteCallback = new ViolateMessageListRefreshCallback(this);
	JsResultCallback listener = new ClearMessageCallback(this);

	@Override
	public void initData() {
		// Requires the arguments bundle to be set; a missing key leaves messageTypeId null, and it
		// is sent that way.
		messageTypeId = getArguments().getString("messageTypeId");
	}

	@Override
	public void setListener() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnRefreshListener(new ViolateMessageListRefreshListener(this));

		listView.setOnItemClickListener(new MessageItemClickListener(this));

		listView.getRefreshableView().setOnDismissCallback(new MessageDismissCallback(this));
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");

		initTitle("违章提醒");
		initTitleLeft();
		initTitleRight(R.drawable.imb_delete_selecter, this);

		// Shows the loading indicator, then posts the first load with the same three parameters
		// reloadMessages uses: the type id, refresh "1" and an empty date.
		DialogUtils.showLoading(getMActivity());
		// 获取推送信息
		Map<String, String> data = new HashMap<String, String>();
		data.put("messageTypeId", messageTypeId);
		data.put("refresh", refresh);
		data.put("date", "");
		getMActivity().postRequestWithParams("/tbox/message",
				messageCallback, data);
	};

	@Override
	public void success(Map<String, String> resultMap) {
		List<CarMessageQueryBean> beans = JsonUtils.parseList(
				resultMap.get("data"), ArrayList.class, CarMessageQueryBean.class);
		
		// An empty reply keeps the rows already shown, so three rows on screen and an empty reply
		// still leave three rows, while a reply with two beans replaces them with exactly those
		// two.
		if (!ListUtils.isEmpty(beans)) {
			messages.clear();
			messages.addAll(beans);
			adapter.notifyDataSetChanged();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// Disabled while the bar is open so it cannot be animated in twice; confirm and cancel
			// enable it again.
			findViewById(R.id.right_btn).setClickable(false);
			// Slides the bar from one bar height below its place up to zero offset over 325 ms;
			// the hide paths run the reverse range.
			ObjectAnimator
					.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight(), 0)
					.setDuration(325).start();
			divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(),
					android.R.anim.fade_in));// 透明度动画
			divider.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_confirm:
			// 清空
			DialogUtils.showLoading(getMActivity());
			findViewById(R.id.right_btn).setClickable(true);
			ObjectAnimator
					.ofFloat(bottomLayout, "translationY", 0, bottomLayout.getHeight())
					.setDuration(325).start();
			divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(),
					android.R.anim.fade_out));// 透明度动画
			divider.setVisibility(View.GONE);

			// Deletion covers every message of the current type; only the type id is sent, and the
			// reply goes to deleteCallback.
			Map<String, String> data = new HashMap<String, String>();
			data.put("messageTypeId", messageTypeId);
			getMActivity().postRequestWithParams("/tbox/deleteMessageByType",
					deleteCallback, data);

			break;
		case R.id.btn_cancel:
			findViewById(R.id.right_btn).setClickable(true);
			ObjectAnimator
					.ofFloat(bottomLayout, "translationY", 0, bottomLayout.getHeight())
					.setDuration(325).start();
			divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(),
					android.R.anim.fade_out));// 透明度动画
			divider.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Repeats the load request of onActivityCreated with the same parameters and callback, but
	 * without the loading dialog, so its reply also lands in success.
	 */
	final void reloadMessages() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("messageTypeId", messageTypeId);
		data.put("refresh", refresh);
		data.put("date", "");
		getMActivity().postRequestWithParams("/tbox/message",
				messageCallback, data);
	}

	/**
	 * Asks for confirmation; the OK action lives in DeleteAllMessagesClickListener and the cancel
	 * action in DismissDialogClickListener.
	 */
	protected void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getMActivity());
		builder.setMessage("确定要清空吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DeleteAllMessagesClickListener(this));
		builder.setNegativeButton("取消", new DismissDialogClickListener(this));
		builder.create().show();
	}

	class MessageAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MessageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		// 创建View方法
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_violate_message_list_item, null);

				holder = new MessageHolder();

				holder.icon = (ImageView) convertView.findViewById(R.id.iv_violate_message_icon);
				holder.title = (TextView) convertView.findViewById(R.id.tv_violate_message_title);
				holder.time = (TextView) convertView.findViewById(R.id.tv_violate_message_time);
				holder.content = (TextView) convertView.findViewById(R.id.tv_violate_message_content);
				holder.readFlag = (TextView) convertView.findViewById(R.id.tv_read_flag);

				convertView.setTag(holder);
			} else {
				holder = (MessageHolder) convertView.getTag();
			}

			// 复位被滑动的前景视图
			if (ViewHelper.getTranslationX(convertView.findViewById(R.id.front_view)) != 0) {
				ViewHelper.setTranslationX(convertView.findViewById(R.id.front_view), 0);
			}
			convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);

			CarMessageQueryBean messageBean = messages.get(position);

			// Stores the bean under a keyed tag so the default tag keeps holding the
			// MessageHolder.
			convertView.setTag(R.id.tv_read_flag, messageBean);

			holder.title.setText(messageBean.getName());
			holder.time.setText(messageBean.getDate());
			holder.content.setText(messageBean.getDescription());
			// The unread marker shows only when readed is exactly the string "0"; any other value,
			// null included, hides it.
			if ("0".equals(messageBean.getReaded())) {
				holder.readFlag.setVisibility(View.VISIBLE);
			} else {
				holder.readFlag.setVisibility(View.GONE);
			}

			// 网络图片加载
			getMActivity().getImageCache().displayImage(messages.get(position).getImgPath(),
					holder.icon);

			return convertView;
		}
	}

	/**
	 * 存放控件
	 */
	class MessageHolder {

		ImageView icon = null;
		TextView title = null;
		TextView time = null;
		TextView content = null;
		TextView readFlag = null;

		String text;
	}

}
