/*
 * Shows a stored list of point-of-interest search results and sends a chosen place to the vehicle
 * by posting its longitude, latitude, address and name to /tbox/navi. initData parses the JSON
 * under "local_data"/"poi_search_list" into poiList, which PoiAdapter reads directly to render
 * rows. flyCarImageFrom snapshots a row, places carImageView at that row's height below the title
 * bar and hands the bitmap to flyBitmap, which animates it upward while it spins, shrinks and
 * fades. showSendSuccess and showSendFailure fill the result panel and give the confirm button a
 * back or resend action. soundPool is created in onActivityCreated and released in onDestroy.
 */
package com.telnelix.obd.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiSearchBean;
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FlipListView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;
import com.android.http.NavigationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearchList extends BaseFragment implements View.OnClickListener,
		ArrowCallback {
	public static final String TAG = PoiSearchList.class.getSimpleName();

	/**
	 * Backing list for PoiAdapter; initData refills it in place, so the adapter keeps the same
	 * reference.
	 */
	private List<PoiSearchBean> poiList = new ArrayList<PoiSearchBean>();

	RelativeLayout poiSearchLayout;

	RelativeLayout sendResultLayout;

	private ImageView resultImage;

	private ImageView resultIcon;

	private TextView resultText;

	private TextView resultTipText;

	TextView upTipText;

	private Button confirmButton;

	private ImageButton leftButton;

	FlipListView poiListView;

	ImageView carImageView;

	RelativeLayout carImageContainer;

	RelativeLayout titleBar;

	ImageView carImage;

	ImageView arrowImage;

	ProgressBar progressBar;

	/**
	 * Tip text shown by navigateToPoi while the /tbox/navi request is pending.
	 */
	private String sendingText = "发送中...";

	View selectedView;

	SoundPool soundPool;
	int soundId;

	private BaseAdapter poiAdapter;

	/**
	 * Place that navigateToPoi sends; while it is null, nothing is posted.
	 */
	PoiSearchBean selectedPoi;

	/**
	 * Cached child views of one row, stored as the row's tag so that recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView indexText;
		TextView typeText;
		TextView nameText;
		TextView addressText;
		RelativeLayout itemLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");

		rootView = inflater.inflate(R.layout.fragment_poi_search_list,
				container, false);

		return rootView;
	}

	@Override
	public void initView() {
		poiSearchLayout = (RelativeLayout) findViewById(R.id.rl_poi_search_list);
		sendResultLayout = (RelativeLayout) findViewById(R.id.rl_send_result);
		resultImage = (ImageView) findViewById(R.id.iv_result);
		resultIcon = (ImageView) findViewById(R.id.iv_result_icon);
		resultText = (TextView) findViewById(R.id.tv_result);
		resultTipText = (TextView) findViewById(R.id.tv_result_tip);
		upTipText = (TextView) findViewById(R.id.tv_up_tip);
		confirmButton = (Button) findViewById(R.id.btn_poi_conform);
		leftButton = (ImageButton) findViewById(R.id.left_btn);
		poiListView = (FlipListView) findViewById(R.id.lv_poi_search_list);
		carImageView = (ImageView) findViewById(R.id.viewHoder);
		carImageContainer = (RelativeLayout) findViewById(R.id.carImgCon);
		titleBar = (RelativeLayout) findViewById(R.id.cstm_title);
		carImage = (ImageView) findViewById(R.id.ivCar);
		// Looked up as ArowImageView but kept as a plain ImageView, since only its visibility is
		// changed here.
		arrowImage = (ArowImageView) findViewById(R.id.ivArrow);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		// The adapter reads poiList directly, so notifyDataSetChanged in initData is what redraws
		// the rows.
		poiAdapter = new PoiAdapter(getMActivity());
		poiListView.setAdapter(poiAdapter);

		poiListView.setOnItemClickListener(new PoiSearchListItemClickListener(
				this));

		poiListView.setListener(new PoiSearchListPopupListener(this));
	}

	/**
	 * 下发给车机操作
	 */
	private NavigationCallback navigateCallback = new PoiSearchListCallback(
			this);

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unloading the sound and then releasing the pool frees what onActivityCreated loaded.
		soundPool.unload(soundId);
		soundPool.release();
	}

	@Override
	public void initData() {

		String content = LocalDataStore.getString(getMActivity(), "local_data",
				"poi_search_list");
		List<PoiSearchBean> list = null;
		// Parse errors are swallowed and leave list null, so a missing or malformed entry gives an
		// empty list instead of a crash.
		try {
			list = JsonUtils.parseList(content, ArrayList.class,
					PoiSearchBean.class);
		} catch (Exception e) {
		}

		// Cleared before adding, so repeated initData calls replace the rows instead of
		// duplicating them.
		poiList.clear();
		if (!ListUtils.isEmpty(list)) {
			poiList.addAll(list);
		}
		poiAdapter.notifyDataSetChanged();
	}

	@Override
	public void setListener() {
		leftButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.log("onActivityCreated()");

		initTitle("");
		initTitleLeft();
		initTitleRight(R.drawable.imb_travel_map_selecter, this);

		// The pool allows up to 10 simultaneous streams; the returned soundId is kept for the
		// unload in onDestroy.
		soundPool = new SoundPool(10, 1, 5);
		soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			getActivity().onBackPressed();
			break;
		case R.id.right_btn:
			// right_btn is the title's right button, which initTitleRight wires to this listener.
			getMActivity().showFragment(PoiSearchMap.class, PoiSearchMap.TAG, 1,
					true);
			break;
		}
	}

	class PoiAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public PoiAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when the list has no recycled view to reuse.
			if (null == convertView) {
				convertView = inflater.inflate(
						R.layout.fragment_poi_search_list_item, null);
				holder = new ViewHolder();
				holder.indexText = (TextView) convertView
						.findViewById(R.id.tv_poi_index);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.tv_poi_type);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_poi_name);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.tv_poi_address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The bounds check skips filling a row whose position is past the list end. The index
			// label is 1-based, so position 0 shows "1. ".
			if (poiList != null && poiList.size() > position) {
				holder.indexText.setText(position + 1 + ". ");
				holder.typeText.setText(poiList.get(position).getType());
				holder.nameText.setText(poiList.get(position).getName());
				holder.addressText.setText(poiList.get(position).getAddress());
				convertView.setTag(holder);
				// The bean is also stored as a keyed tag under tv_poi_address, so the row view
				// itself carries its place.
				convertView.setTag(R.id.tv_poi_address,
						poiList.get(position));
			}

			return convertView;
		}

		@Override
		public int getCount() {
			return poiList.size();
		}

		@Override
		public Object getItem(int position) {
			return poiList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	JsResultCallback poiSelectListener = new PoiSearchListListener(this);

	@Override
	public void flyBitmap(Bitmap bitmap) {

		// The tip and the arrow are hidden so that only the flying image is visible during the
		// animation.
		upTipText.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);

		carImageView.setImageBitmap(bitmap);
		carImageView.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams carImageParamLp = (RelativeLayout.LayoutParams) carImageView
				.getLayoutParams();

		AnimatorSet set = new AnimatorSet();

		// translationY runs from 0 to -topMargin, which lifts the image back to the top of its
		// layout area. For example, a topMargin of 540 makes it rise 540 px while it turns 180
		// degrees, fades to alpha 0.1 and scales to 5 percent. All five animators run together for
		// 1000 ms.
		set.play(
				ObjectAnimator.ofFloat(carImageView, "translationY", 0F,
						-carImageParamLp.topMargin))
				.with(ObjectAnimator.ofFloat(carImageView, "rotation", 0F, 180F))
				.with(ObjectAnimator.ofFloat(carImageView, "alpha", 1F, 0.1F))
				.with(ObjectAnimator.ofFloat(carImageView, "scaleX", 1F, 0.05F))
				.with(ObjectAnimator.ofFloat(carImageView, "scaleY", 1F, 0.05F));
		set.setDuration(1000);
		// The listener receives the end of the flight animation.
		set.addListener(new PoiSearchListAnimatorListener(this));
		set.start();
	}

	@Override
	public void showArrow() {
		arrowImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		arrowImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * 以动画改变小车容器的高度
	 * 
	 * @param heightTo 目标高度
	 */
	void animateContainerHeight(int heightTo) {
		RelativeLayout.LayoutParams carHolderLp = (RelativeLayout.LayoutParams) carImageContainer
				.getLayoutParams();
		// Animates from the container's current measured height to heightTo in 500 ms. The updater
		// gets the layout params to apply each frame's value, and the second listener gets the
		// target height.
		ValueAnimator animator = ValueAnimator.ofInt(
				carImageContainer.getHeight(), heightTo);
		animator.setDuration(500);
		animator.addUpdateListener(new PoiSearchListLayoutUpdater(this,
				carHolderLp));
		animator.addListener(new PoiSearchListPulseAnimatorListener(this,
				heightTo));
		animator.start();
	}

	/**
	 * 将指定的view的信息转换成图片
	 */
	public static Bitmap captureViewBitmap(View v) {
		// Focus and the pressed state are cleared so that the snapshot shows the view in its
		// normal look.
		v.clearFocus();
		v.setPressed(false);

		// The cache flag and the background colour are saved here so they can be restored after
		// the copy.
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		int color = v.getDrawingCacheBackgroundColor();
		// Setting the colour to 0 gives a transparent cache background. If a non-zero colour was
		// set before, the old cache is destroyed so that it is rebuilt with the new background.
		v.setDrawingCacheBackgroundColor(0);

		if (color != 0) {
			v.destroyDrawingCache();
		}

		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		if (cacheBitmap == null) {
			return null;
		}

		// A copy is needed because the cache bitmap is destroyed on the next step.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		v.destroyDrawingCache();

		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}

	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getString(R.string.tv_send_result_succ));
		resultTipText.setText(getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getString(R.string.btn_poi_confirm));
		// Success shows green result text and a confirm button that goes back.
		resultText.setTextColor(getResources().getColor(R.color.green));
		confirmButton
				.setOnClickListener(new PoiSearchListBackListener(this));
	}

	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getString(R.string.tv_send_result_fail));
		resultTipText.setText(getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getString(R.string.btn_poi_resend));
		// Failure shows black result text and a button that resends the place.
		resultText.setTextColor(getResources().getColor(com.quavitec.android.R.color.black));
		confirmButton.setOnClickListener(new PoiSearchListRefreshListener(
				this));
	}

	final void navigateToPoi() {
		if (selectedPoi != null) {
			DialogUtils.showCustomTip(getMActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			// Coordinates and text are sent as the strings held by the bean.
			params.put("lon", selectedPoi.getLongitude());
			params.put("lat", selectedPoi.getLatitude());
			params.put("address", selectedPoi.getAddress());
			params.put("name", selectedPoi.getName());
			getMActivity().postRequestWithParams("/tbox/navi", navigateCallback, params);
		}
	}

	/**
	 * 弹出下发地点的确认框
	 */
	protected void showConfirmDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage("是否确定下发该地点?");
		dialog.setTitle("");
		dialog.setPositiveButton("确定",
				new PoiSearchListConfirmClickListener(this));
		dialog.setNegativeButton("取消", new PoiSearchListDismissClickListener(
				this));

		AlertDialog alert = dialog.create();
		alert.show();
	}

	final void flyCarImageFrom(View view) {
		int[] array = new int[2];
		view.getLocationOnScreen(array);
		// top becomes the row's screen Y minus the title bar's screen Y. For example, a row at 620
		// and a title bar at 80 give a topMargin of 540.
		int top = array[1];

		titleBar.getLocationOnScreen(array);
		top -= array[1];

		RelativeLayout.LayoutParams carImageParamLp = (RelativeLayout.LayoutParams) carImageView
				.getLayoutParams();
		carImageParamLp.topMargin = top;

		carImageView.setLayoutParams(carImageParamLp);

		// The snapshot is taken while the row is still visible, and only then is the row hidden so
		// that just the flying copy is seen.
		flyBitmap(captureViewBitmap(view));

		view.setVisibility(View.INVISIBLE);
	}

}
