/*
 * Shows the stored list of fuel stations for the car and sends a chosen station to the vehicle
 * terminal. initData parses the station JSON saved under "mapOilJson" into the stations list, and
 * OilStationAdapter renders that same list as numbered rows. When a row is used, startFlyToCar
 * copies the row into flyingImage and flyBitmap animates the copy upward. navigateToStation posts
 * the selectedStation's coordinates, address and name, and showSendSuccess or showSendFailure then
 * fills the result panel. The SoundPool is created in onActivityCreated and released in onDestroy.
 */
package com.telnelix.obd.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.OilStationPriceBean;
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

@SuppressLint("NewApi")
public class OilStationListCar extends BaseFragment implements View.OnClickListener, ArrowCallback {
	public static final String TAG = OilStationListCar.class.getSimpleName();
	private BaseAdapter adapter;
	private ImageButton leftButton;
	/**
	 * The adapter reads this same list object, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<OilStationBean> stations = new ArrayList<OilStationBean>();
	/**
	 * Shown by DialogUtils.showCustomTip while the navigation request is pending.
	 */
	private String sendingText = "发送中...";
	boolean sending = false;
	/**
	 * navigateToStation sends nothing while this is null.
	 */
	OilStationBean selectedStation;
	FlipListView listView;
	RelativeLayout titleBar;
	RelativeLayout sendResultLayout;
	RelativeLayout carImageContainer;
	RelativeLayout poiSearchLayout;
	ImageView flyingImage;
	View containerView;
	private ImageView resultImage;
	private ImageView resultIcon;
	private TextView resultText;
	private TextView resultTip;
	TextView upTip;
	private Button confirmButton;
	ProgressBar progressBar;
	SoundPool soundPool;
	ImageView carIcon;
	ImageView arrowImage;
	int soundId;

	/**
	 * Response handler passed to postRequestWithParams in navigateToStation.
	 */
	private NavigationCallback callback = new OilStationListCarResponseHandler(this);
	JsResultCallback stationListener = new OilStationListCarStateCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		// attachToRoot is false, so the container only supplies layout parameters and the fragment
		// machinery adds the view.
		rootView = inflater.inflate(R.layout.fragment_poi_search_list, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		poiSearchLayout = (RelativeLayout) findViewById(R.id.rl_poi_search_list);
		sendResultLayout = (RelativeLayout) findViewById(R.id.rl_send_result);
		resultImage = (ImageView) findViewById(R.id.iv_result);
		resultIcon = (ImageView) findViewById(R.id.iv_result_icon);
		resultText = (TextView) findViewById(R.id.tv_result);
		resultTip = (TextView) findViewById(R.id.tv_result_tip);
		upTip = (TextView) findViewById(R.id.tv_up_tip);
		confirmButton = (Button) findViewById(R.id.btn_poi_conform);
		leftButton = (ImageButton) findViewById(R.id.left_btn);
		listView = (FlipListView) findViewById(R.id.lv_poi_search_list);
		flyingImage = (ImageView) findViewById(R.id.viewHoder);
		carImageContainer = (RelativeLayout) findViewById(R.id.carImgCon);
		titleBar = (RelativeLayout) findViewById(R.id.cstm_title);
		carIcon = (ImageView) findViewById(R.id.ivCar);
		// The view is cast to ArowImageView but stored as a plain ImageView, so only ImageView
		// methods are used here.
		arrowImage = (ArowImageView) findViewById(R.id.ivArrow);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The adapter is built over the stations field, which is still empty until initData fills
		// it.
		adapter = new OilStationAdapter(getMActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OilStationItemClickListener(this));
		listView.setListener(new OilStationListCarPopupListener(this));
	}

	@Override
	public void initData() {
		// 读取数据
		String json = LocalDataStore.getString(getMActivity(), "local_data", "mapOilJson");
		List<OilStationBean> data = null;
		try {
			// A parse failure is swallowed and data stays null, so the list is simply shown empty.
			data = JsonUtils.parseList(json, ArrayList.class, OilStationBean.class);
		} catch (Exception e) {
		}
		// Clearing first makes a reload replace the rows instead of appending duplicates.
		stations.clear();
		if (!ListUtils.isEmpty(data)) {
			stations.addAll(data);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The sound is unloaded before release, and the pool is not used after this.
		soundPool.unload(soundId);
		soundPool.release();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("加油站");
		initTitleLeft();
		leftButton.setOnClickListener(this);
		// The right title button reports clicks to this fragment, and onClick handles them under
		// R.id.right_btn.
		initTitleRight(R.drawable.imb_travel_map_selecter, this);
		// Allows up to 10 simultaneous streams on the system audio stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		// Loading is asynchronous, so soundId is returned before the sample is ready to play.
		soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			getActivity().onBackPressed();
			break;
		case R.id.right_btn:
			getMActivity().showFragment(OilStationMapCar.class, OilStationMapCar.TAG, 1, true);
			break;
		}
	}

	@Override
	public void flyBitmap(Bitmap bitmap) {
		// The tip and arrow are hidden so only the flying copy moves across that area.
		upTip.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		flyingImage.setImageBitmap(bitmap);
		flyingImage.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flyingImage.getLayoutParams();
		AnimatorSet set = new AnimatorSet();
		// All five animators run together. translationY goes from 0 to minus the top margin, so
		// with a topMargin of 300 the copy rises 300 px to the margin-zero position while turning
		// half a turn, fading to 10% opacity and shrinking to 5% scale.
		set.play(ObjectAnimator.ofFloat(flyingImage, "translationY", 0, -params.topMargin)).with(ObjectAnimator.ofFloat(flyingImage, "rotation", 0, 180)).with(ObjectAnimator.ofFloat(flyingImage, "alpha", 1, 0.1f)).with(ObjectAnimator.ofFloat(flyingImage, "scaleX", 1, 0.05f)).with(ObjectAnimator.ofFloat(flyingImage, "scaleY", 1, 0.05f));
		set.setDuration(1000);
		// The collapse listener receives the animation events once the 1000 ms set is running.
		set.addListener(new OilStationListCarCollapseListener(this));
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

	void animateCardHeight(int targetHeight) {
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carImageContainer.getLayoutParams();
		// Animates from the container's current measured height to targetHeight over 500 ms.
		ValueAnimator heightAnimator = ValueAnimator.ofInt(carImageContainer.getHeight(), targetHeight);
		heightAnimator.setDuration(500);
		// The update listener receives the same LayoutParams object read above.
		heightAnimator.addUpdateListener(new HeightAnimatorUpdateListener(this, params));
		heightAnimator.addListener(new OilStationListCarExpandListener(this, targetHeight));
		heightAnimator.start();
	}

	/**
	 * Snapshots a view by temporarily enabling its drawing cache with background color 0, then
	 * restores the saved cache flag and color.
	 */
	public static Bitmap getViewBitmap(View v) {
		v.clearFocus();
		v.setPressed(false);
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);
		// An existing cache built with a non-zero background color is dropped so that it is
		// rebuilt with the new color.
		if (color != 0) {
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		Bitmap bitmap = null;
		// Returns null when the view produces no drawing cache.
		if (cacheBitmap == null) {
			return null;
		}
		// The bitmap is taken from the cache before destroyDrawingCache runs and before the saved
		// settings are restored.
		bitmap = Bitmap.createBitmap(cacheBitmap);
		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * Binds each OilStationBean in stations to a recycled row, and getCount follows the list size.
	 */
	class OilStationAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public OilStationAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				// A null parent means the row's root layout parameters from XML are not applied.
				convertView = inflater.inflate(R.layout.fragment_oil_pager_car, null);
				viewHolder = new ViewHolder();
				viewHolder.stationIndex = (TextView) convertView.findViewById(R.id.tv_poi_index);
				viewHolder.stationName = (TextView) convertView.findViewById(R.id.txv_oil_station);
				viewHolder.stationAddress = (TextView) convertView.findViewById(R.id.txv_station_addr);
				viewHolder.stationDistance = (TextView) convertView.findViewById(R.id.txv_station_dis);
				viewHolder.oilNum = (TextView) convertView.findViewById(R.id.tv_oil_num);
				viewHolder.oilPrice = (TextView) convertView.findViewById(R.id.txv_oil_price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Guards against a position past the list end, in which case the row is returned
			// unbound.
			if (stations != null && stations.size() > position) {
				// 油品名称
				String oil = "";
				// 油品价格
				String price = "";
				// The prices JSON is parsed on every bind. Only the first entry is shown, and with
				// no entries the row shows an empty fuel name and the price field shows only the
				// unit.
				List<OilStationPriceBean> prices = JsonUtils.parseList(stations.get(position).getPrices(), ArrayList.class, OilStationPriceBean.class);
				if (prices != null && prices.size() > 0) {
					oil = prices.get(0).getName();
					price = prices.get(0).getPrice();
				}
				// Addition runs left to right, so position + 1 is computed as a number first:
				// position 2 shows "3. ".
				viewHolder.stationIndex.setText(position + 1 + ". ");
				viewHolder.stationName.setText(stations.get(position).getName());
				viewHolder.stationAddress.setText(stations.get(position).getAddress());
				viewHolder.stationDistance.setText("大约距离" + stations.get(position).getDistance() + "米");
				viewHolder.oilNum.setText(oil);
				viewHolder.oilPrice.setText(price + "元/升");
				convertView.setTag(viewHolder);
				// The station bean is kept under a keyed tag, separate from the untagged
				// ViewHolder.
				convertView.setTag(R.id.txv_station_addr, stations.get(position));
			}
			return convertView;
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
			// The id is the row position, so ids change whenever the list is reloaded.
			return position;
		}
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView stationIndex;
		TextView stationName;
		TextView stationAddress;
		TextView stationDistance;
		TextView oilNum;
		TextView oilPrice;
	}

	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getString(R.string.tv_send_result_succ));
		resultTip.setText(getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getResources().getColor(R.color.green));
		// A new back listener replaces whatever the confirm button had, including the resend
		// listener set on failure.
		confirmButton.setOnClickListener(new OilStationListCarBackListener(this));
	}

	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getString(R.string.tv_send_result_fail));
		resultTip.setText(getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getString(R.string.btn_poi_resend));
		// 文字颜色，重新发送按钮
		resultText.setTextColor(getResources().getColor(com.quavitec.android.R.color.black));
		// On failure the confirm button becomes a resend button wired to the refresh listener.
		confirmButton.setOnClickListener(new OilStationListCarRefreshListener(this));
	}

	// 将选中的加油站下发到车载终端
	final void navigateToStation() {
		if (selectedStation != null) {
			DialogUtils.showCustomTip(getMActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			params.put("lon", selectedStation.getLongitude());
			params.put("lat", selectedStation.getLatitude());
			params.put("address", selectedStation.getAddress());
			params.put("name", selectedStation.getName());
			// The coordinates are sent as the strings stored on the bean, and the reply goes to
			// callback.
			getMActivity().postRequestWithParams("/tbox/navi", callback, params);
		}
	}

	protected void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否确定下发该地点?");
		builder.setTitle("");
		// The positive button goes to OilStationDeleteConfirmListener and the negative button to
		// DialogDismissListener.
		builder.setPositiveButton("确定", new OilStationDeleteConfirmListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.create().show();
	}

	// 将列表项截图放到相对标题栏的同一位置，再播放飞走的动画
	final void startFlyToCar(View view) {
		// Both screen positions are tops: a row top at 400 and a title bar top at 100 give a
		// topMargin of 300.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int cardTop = location[1];
		titleBar.getLocationOnScreen(location);
		int titleBarBottom = location[1];
		int cardBottomMargin = cardTop - titleBarBottom;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flyingImage.getLayoutParams();
		params.topMargin = cardBottomMargin;
		flyingImage.setLayoutParams(params);
		// The snapshot is taken while the row is still visible, and only then is the real row
		// hidden so that only the flying copy shows.
		flyBitmap(getViewBitmap(view));
		view.setVisibility(View.INVISIBLE);
	}
}
