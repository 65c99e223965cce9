/*
 * Lists fault messages of one message type in a pull-to-refresh swipe list and offers a slide-up
 * panel that deletes all messages of that type. initData reads messageTypeId from the arguments.
 * requestFaults posts it with refreshFlag and date to "/tbox/message", and queryCallback handles
 * the reply. success parses the reply with Gson and replaces the contents of faults, the same list
 * the adapter was built on, then notifies the adapter. Tapping a row marks it read locally and on
 * the server, then opens CarDetect with its description. The title's right button slides the clear
 * panel in; confirm posts the deletion and cancel slides the panel out.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FaultInfo;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.ui.adapter.FaultListAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.common.log.util.Logger;
import com.android.http.NavigationCallback;
import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 故障清单详情界面采用,swiplistview实现
 */
public class FaultList extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	public static final String CLASS_NAME = FaultList.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fault_list, container,
				false);
		return rootView;
	}

	PullToRefreshSwipListView faultListView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("故障信息");
		initTitleLeft();
		initTitleRight(getResources().getDrawable(
				R.drawable.imb_delete_selecter), this);
		// The loading dialog is shown before the first request; requestFaults sends whatever
		// messageTypeId holds, so initData must already have read it from the arguments.
		DialogUtils.showLoading(getMActivity());
		requestFaults();
	}

	LinearLayout clearPlatformLayout;

	@Override
	public void initView() {
		faultListView = (PullToRefreshSwipListView) findViewById(R.id.lv_faultlist);
		clearPlatformLayout = (LinearLayout) findViewById(R.id.ll_clear_platform);
		divLayout = (LinearLayout) findViewById(R.id.ll_div);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		// The adapter holds the same faults list instance, so success only mutates that list and
		// calls notifyDataSetChanged rather than creating a new adapter.
		faultAdapter = new FaultListAdapter(getMActivity(), faults);
		faultListView.setAdapter(faultAdapter);
		// Posting defers ClearPlatformInitTask to a later turn of the UI thread, after the view is
		// attached.
		clearPlatformLayout.post(new ClearPlatformInitTask(this));

	}

	private String messageTypeId;

	@Override
	public void initData() {
		// The same messageTypeId selects the messages to fetch and the type to delete on confirm.
		messageTypeId = getArguments().getString("messageTypeId");
	}

	@Override
	public void setListener() {
		faultListView.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		faultListView.setOnRefreshListener(new FaultRefreshListener(this));
		faultListView.getRefreshableView().setOnDismissCallback(
				new FaultDismissCallback(this));
	}

	/**
	 * The callbacks are created when the fragment is constructed and each holds this fragment.
	 */
	private NavigationCallback deleteCallback = new DeleteFaultsCallback(this);

	JsResultCallback swipeCallback = new SwipeResultCallback(this);

	/**
	 * Both values are sent unchanged by requestFaults; they start as "1" and an empty date.
	 */
	private String refreshFlag = "1";
	private String date = "";

	/**
	 * 获取最新故障列表
	 */
	final void requestFaults() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("messageTypeId", messageTypeId);
		params.put("refresh", refreshFlag);
		params.put("date", date);
		getMActivity().postRequestWithParams("/tbox/message", queryCallback, params);

	}

	List<FaultInfo.FaultAttr> faults = new ArrayList<FaultInfo.FaultAttr>();
	FaultListAdapter faultAdapter;

	private NavigationCallback queryCallback = new FaultQueryCallback(this);

	@Override
	public void success(Map<String, String> data) {
		// Only the "data" entry is logged, but the whole map's string form is what Gson parses
		// below.
		Logger.log("map = :" + data.get("data"));
		FaultInfo faultInfo = new Gson().fromJson(data.toString(),
				FaultInfo.class);
		if (faultInfo != null) {
			List<FaultInfo.FaultAttr> dt = faultInfo.getData();
			// A missing or empty list leaves the current rows on screen instead of clearing them.
			if (dt != null && dt.size() > 0) {
				faults.clear();
				faults.addAll(dt);
				faultAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions are one ahead of the faults index, so position 1 maps to faults.get(0).
		FaultInfo.FaultAttr faultAttr = faults.get(position - 1);
		// Only unread items ("0") trigger the read request. The flag is set locally first and the
		// request has no callback, so the row shows as read whatever the server answers.
		if ("0".equals(faultAttr.getReaded())) {
			faultAttr.setReaded("1");
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", faultAttr.getId());
			getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
			faultAdapter.notifyDataSetChanged();
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable) faults.get(position - 1)
				.getDescription());
		// A true flag under this class's name goes into the arguments passed to CarDetect,
		// alongside the description.
		bundle.putBoolean(CLASS_NAME, true);
		getMActivity().showFragmentWithArguments(CarDetect.class, CarDetect.TAG,
				1, true, bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// The right button is disabled while the panel is open; confirm and cancel re-enable
			// it, so the slide-in cannot start twice.
			findViewById(R.id.right_btn).setClickable(false);
			// Animates translationY from the panel's height to 0 over 325 ms. With a height of 200
			// px, the panel starts 200 px down and rises into place.
			ObjectAnimator.ofFloat(clearPlatformLayout, "translationY",
					new float[] { clearPlatformLayout.getHeight(), 0 })
					.setDuration(325L).start();
			divLayout
					.startAnimation(AnimationUtils.loadAnimation(
							getMActivity(),
							android.R.anim.fade_in));
			divLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_confirm:
			// Confirm closes the panel exactly like cancel, then posts the delete request for the
			// whole message type, with deleteCallback handling the reply.
			DialogUtils.showLoading(getMActivity());
			findViewById(R.id.right_btn).setClickable(true);
			ObjectAnimator.ofFloat(clearPlatformLayout, "translationY",
					new float[] { 0, clearPlatformLayout.getHeight() }).setDuration(
					325L).start();
			divLayout.startAnimation(AnimationUtils.loadAnimation(
					getMActivity(),
					android.R.anim.fade_out));
			divLayout.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("messageTypeId", messageTypeId);
			getMActivity().postRequestWithParams("/tbox/deleteMessageByType", deleteCallback,
					params);
			break;
		case R.id.btn_cancel:
			findViewById(R.id.right_btn).setClickable(true);
			ObjectAnimator.ofFloat(clearPlatformLayout, "translationY",
					new float[] { 0, clearPlatformLayout.getHeight() }).setDuration(
					325L).start();
			divLayout.startAnimation(AnimationUtils.loadAnimation(
					getMActivity(),
					android.R.anim.fade_out));
			divLayout.setVisibility(View.GONE);
			break;
		}
	}

	private LinearLayout divLayout;
	private Button confirmButton;
	private Button cancelButton;
}
