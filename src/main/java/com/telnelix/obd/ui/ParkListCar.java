/*
 * Shows the stored parking-lot list, animates a chosen row into the title area, and sends the
 * chosen lot to the "/tbox/navi" endpoint. initView builds the FlipListView and its ParkAdapter,
 * and initData then fills the shared parks list from the "mapParkJson" local entry, so initView
 * must run first. A chosen row is copied to a bitmap by moveCarImageTo and animated by flyBitmap,
 * and the result is handed to the listener classes built with this fragment. navigate posts
 * selectedPark's details, and showSendSuccess or showSendFailure rewire the confirm button for the
 * outcome.
 */
package com.telnelix.obd.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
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

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FlipListView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkListCar extends BaseFragment implements
		View.OnClickListener, ArrowCallback {

	public static final String TAG = ParkListCar.class.getSimpleName();

	TextView upTipText;

	ProgressBar progressBar;

	RelativeLayout titleBar;

	RelativeLayout carImageContainer;
	ImageView carImageView;

	FlipListView listView;

	RelativeLayout poiSearchLayout;

	ImageView carIcon;
	ImageView arrowImage;

	private BaseAdapter adapter;

	/**
	 * Backing list for ParkAdapter; it is cleared and refilled in place so the adapter keeps the
	 * same list.
	 */
	private List<ParkBean> parks = new ArrayList<ParkBean>();

	RelativeLayout sendResultLayout;
	private ImageView resultImage;
	private ImageView resultIcon;
	private TextView resultText;
	private TextView resultTipText;
	private Button confirmButton;
	private ImageButton backButton;

	private String sendingText = "发送中...";
	boolean sending = false;

	/**
	 * The lot navigate sends; while null, navigate does nothing.
	 */
	ParkBean selectedPark;

	View clickedView;

	/**
	 * The reply to the "/tbox/navi" request goes to this callback. It is the one passed to
	 * postRequestWithParams in navigate().
	 */
	private NavigationCallback navCallback = new ParkListCarRequestCallback(this);
	JsResultCallback resultCallback = new ParkListCarPayCallback(this);
	private RelativeLayout.LayoutParams carImageParams;
	/**
	 * Created in onActivityCreated and released in onDestroy, so onDestroy relies on
	 * onActivityCreated having run.
	 */
	SoundPool soundPool;
	int soundId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug("onCreateView()");

		rootView = inflater.inflate(R.layout.fragment_park_list_car, container,
				false);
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
		backButton = (ImageButton) findViewById(R.id.left_btn);
		listView = (FlipListView) findViewById(R.id.lv_poi_search_list);

		carImageView = (ImageView) findViewById(R.id.viewHoder);

		carImageContainer = (RelativeLayout) findViewById(R.id.carImgCon);

		titleBar = (RelativeLayout) findViewById(R.id.cstm_title);
		carIcon = (ImageView) findViewById(R.id.ivCar);

		arrowImage = (ArowImageView) findViewById(R.id.ivArrow);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		adapter = new ParkAdapter(getMActivity());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ParkListCarItemClick(this));

		listView.setListener(new ParkListCarPopupListener(this));
	}

	@Override
	public void initData() {
		// Reads the same "mapParkJson" entry that ParkMap reads and removes.
		String userPoi = LocalDataStore.getString(getMActivity(),
				"local_data", "mapParkJson");
		List<ParkBean> list = null;
		try {
			list = JsonUtils.parseList(userPoi, ArrayList.class,
					ParkBean.class);
		} catch (Exception e) {
			// 解析失败时显示空列表
		}
		// Clearing first keeps a repeated initData from duplicating rows.
		parks.clear();
		if (!ListUtils.isEmpty(list)) {
			this.parks.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unloads the sample loaded in onActivityCreated before the whole pool is released.
		soundPool.unload(soundId);
		soundPool.release();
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
		// Back is handled by this fragment's onClick, which calls the activity's onBackPressed.
		backButton.setOnClickListener(this);

		initTitleRight(R.drawable.imb_travel_map_selecter, this);

		// Allows up to 10 simultaneous streams on the system stream; the returned id is kept so
		// onDestroy can unload it.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn:
			getActivity().onBackPressed();
			break;
		case R.id.right_btn:
			// The right title button switches to the map view of the same parks.
			getMActivity().showFragment(
					ParkMapCar.class, ParkMapCar.TAG, 1, true);
			break;
		}
	}

	/**
	 * 视图转换为位图
	 */
	public static Bitmap captureBitmap(View v) {
		v.clearFocus();
		v.setPressed(false);

		// Drawing-cache settings are saved here so the view can be put back as it was after the
		// copy is taken.
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		// Reset the drawing cache background color to fully transparent
		// for the duration of this operation
		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);

		// An existing cache was drawn over a non-zero background, so it is discarded to force a
		// rebuild on transparency.
		if (color != 0) {
			v.destroyDrawingCache();
		}

		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		if (cacheBitmap == null) {
			return null;
		}

		// Copied because the cache bitmap is discarded by destroyDrawingCache below; the copy
		// outlives it.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		// Restore the view
		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * 为使视图垂直飞进图中,视图需要转换为位图
	 * 
	 * @param bitmap
	 */
	@Override
	public void flyBitmap(Bitmap bitmap) {
		upTipText.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);

		carImageView.setImageBitmap(bitmap);
		carImageView.setVisibility(View.VISIBLE);

		// The topMargin read here is the one moveCarImageTo just set, so the flight starts over
		// the clicked row.
		RelativeLayout.LayoutParams carImageParams = (RelativeLayout.LayoutParams) carImageView
				.getLayoutParams();

		AnimatorSet zoomAnim = new AnimatorSet();

		// Moving up by exactly the top margin lifts the image to its parent's top edge; a margin
		// of 360 gives translationY 0 to -360.
		int toY = -carImageParams.topMargin;
		zoomAnim.play(
				ObjectAnimator.ofFloat(carImageView, "translationY", 0, toY))
				.with(ObjectAnimator.ofFloat(carImageView, "rotation", 0, 180))
				.with(ObjectAnimator.ofFloat(carImageView, "alpha", 1, 0.1F))
				.with(ObjectAnimator.ofFloat(carImageView, "scaleX", 1, 0.05F))
				.with(ObjectAnimator.ofFloat(carImageView, "scaleY", 1, 0.05F));

		// All five property animations share this 1000 ms duration because they are played
		// together.
		zoomAnim.setDuration(1000);
		zoomAnim.addListener(new ParkListCarAnimListener(this));

		zoomAnim.start();
	}

	@Override
	public void showArrow() {
		arrowImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		arrowImage.setVisibility(View.INVISIBLE);
	}

	void animateContainerHeight(int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carImageContainer
				.getLayoutParams();

		// Animates from the container's current laid-out height to the target; for 200 to 500, the
		// updater receives values between them over 500 ms.
		ValueAnimator animator = ValueAnimator.ofInt(
				carImageContainer.getHeight(), height);
		animator.setDuration(500);
		animator.addUpdateListener(new ParkListCarLayoutUpdater(this, params));
		animator.addListener(new ParkListCarScaleAnimListener(this, height));
		animator.start();
	}

	class ParkAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ParkAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are reused: a new row is inflated and its four text views cached in a
			// ViewHolder only when no recycled view is given.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_park_pager_car, null);
				holder = new ViewHolder();
				holder.poiIndexText = (TextView) convertView
						.findViewById(R.id.tv_poi_index);
				holder.parkNameText = (TextView) convertView
						.findViewById(R.id.txv_park_station);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.txv_station_addr);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.txv_station_dis);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Guards against a position beyond the list; such a row keeps whatever text a recycled
			// view had.
			if (parks != null && parks.size() > position) {
				// Positions are 0-based, so the first lot shows "1. ".
				holder.poiIndexText.setText(position + 1 + ". ");
				holder.parkNameText.setText(parks.get(position).getName());
				holder.addressText.setText(parks.get(position).getAddress());
				// The distance is shown in meters between a fixed prefix and the "米" suffix.
				holder.distanceText.setText("大约距离"
						+ parks.get(position).getDistance() + "米");

				convertView.setTag(holder);
				// The ParkBean is also stored on the row under the address view's id, so code
				// holding only the row view can recover its lot.
				convertView.setTag(R.id.txv_station_addr,
						parks.get(position));
			}

			return convertView;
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
			// The id is just the position, so ids change when the list is reloaded.
			return position;
		}
	}

	class ViewHolder {
		TextView poiIndexText;
		TextView parkNameText;
		TextView addressText;
		TextView distanceText;
	}

	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getString(R.string.tv_send_result_succ));
		resultTipText.setText(getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getResources().getColor(R.color.green));
		// Replacing the confirm listener means only the most recent result decides what the button
		// does.
		confirmButton.setOnClickListener(new ParkListCarBackClick(this));
	}

	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getString(R.string.tv_send_result_fail));
		resultTipText.setText(getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getString(R.string.btn_poi_resend));
		resultText.setTextColor(getResources().getColor(
				com.quavitec.android.R.color.black));
		// On failure the confirm button gets the resend label and a refresh listener instead of
		// the back action.
		confirmButton.setOnClickListener(new ParkListCarRefreshClick(this));
	}

	final void navigate() {
		if (selectedPark != null) {

			// The sending tip is shown before the request; navCallback receives the reply.
			DialogUtils.showCustomTip(getMActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			// Coordinates, address and name are sent as the strings stored in the ParkBean.
			params.put("lon", selectedPark.getLongitude());
			params.put("lat", selectedPark.getLatitude());
			params.put("address", selectedPark.getAddress());
			params.put("name", selectedPark.getName());
			getMActivity()
					.postRequestWithParams(
							"/tbox/navi", navCallback, params);
		}
	}

	protected void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否确定下发该地点?");

		builder.setTitle("");

		// The positive choice hands off to ParkListCarConfirmClick and the negative to
		// ParkListCarDismissClick, both built with this fragment.
		builder.setPositiveButton("确定", new ParkListCarConfirmClick(this));

		builder.setNegativeButton("取消", new ParkListCarDismissClick(this));

		builder.create().show();
	}

	final void moveCarImageTo(View clickView) {
		int[] drawable = new int[2];
		clickView.getLocationOnScreen(drawable);

		int locationY = drawable[1];

		titleBar.getLocationOnScreen(drawable);

		// Vertical offset of the clicked row below the title bar: a row at screen y 420 under a
		// title bar at y 60 gives a margin of 360.
		int toMargin = locationY - drawable[1];

		RelativeLayout.LayoutParams carImageParams = (RelativeLayout.LayoutParams) carImageView
				.getLayoutParams();
		carImageParams.topMargin = toMargin;
		// The margin must be set before flyBitmap, which reads it to work out how far to move.
		carImageView.setLayoutParams(carImageParams);

		Bitmap capture = captureBitmap(clickView);
		flyBitmap(capture);

		// Hiding the real row leaves only the flying copy visible.
		clickView.setVisibility(View.INVISIBLE);

	}

}
