/*
 * Builds the discover tab, which is a banner carousel over a grid of five fixed shortcuts. Unlike
 * the car-service view, setup runs on every attach: initView inflates the layout only the first
 * time but re-reads the views and login fields. initData rebuilds the label and icon lists from
 * scratch, and setListener installs a fresh DiscoverItemClickListener. The banner is requested
 * only on the first attach and is bound from slot 2 of the shared banner reply.
 */
package com.telnelix.obd.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.HomeBannerBean;
import com.telnelix.obd.customView.cyclepager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class DiscoverView extends BaseFrameView implements CycleViewPager.OnBannerClickListener {
	public static final String TAG = DiscoverView.class.getSimpleName();
	/**
	 * Copied from the login data in initView on each attach. DiscoverItemClickListener reads them
	 * to choose the travel screen.
	 */
	String terminalType, userStatus;
	private CycleViewPager bannerPager = null;
	ArrayList<String> itemNames = new ArrayList<String>();
	private ArrayList<Integer> itemIcons = new ArrayList<Integer>();
	private GridAdapter adapter = new GridAdapter();
	private GridView gridView;
	private TextView titleText;
	/**
	 * initialized stops repeated initView calls from inflating the layout a second time, and
	 * firstAttach limits loadBanner to one call.
	 */
	private boolean initialized = false, firstAttach = true;
	private List<HomeBannerBean.BannerAttr> banners = null;

	public DiscoverView(Context context) {
		// The constructor does no setup, so the views exist only after the first
		// onAttachedToWindow.
		super(context);
		this.firstAttach = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// These calls run on every attach, so each step has to tolerate repeats: the inflate is
		// guarded, and the lists are cleared before being refilled.
		initView();
		initData();
		setListener();
		if (this.firstAttach) {
			this.firstAttach = false;
			loadBanner();
		}
	}

	@Override
	public void initView() {
		if (!initialized) {
			LayoutInflater.from(getActivity()).inflate(R.layout.new_view_travel,
					this);
		}
		// These lookups run on every call and find the views that were inflated the first time.
		this.titleText = ((TextView) findViewById(R.id.title_text));
		this.bannerPager = ((CycleViewPager) findViewById(R.id.vp_banner));
		this.gridView = ((GridView) findViewById(R.id.gridView));
		this.userStatus = getActivity().getLoginBean().getUserStatus();
		this.terminalType = getActivity().getLoginBean().getTerminalType();
		this.initialized = true;
		int screeWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		// The height uses the same 0.41677 width ratio as the car-service banner.
		this.bannerPager.setSize(screeWidth, (int) (screeWidth * 0.41677F));
	}

	@Override
	public void initData() {
		super.initData();
		this.titleText.setText("发现");
		// Clearing first stops repeated attaches from appending a second copy of each label and
		// icon, and keeps the two lists parallel by index.
		this.itemNames.clear();
		this.itemIcons.clear();
		this.itemNames.add("周边出行");
		this.itemNames.add("旅途路书");
		this.itemNames.add("分享");
		this.itemNames.add("意外保险");
		this.itemNames.add("天天福利");
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_travel));
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_record));
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_share));
		this.itemIcons.add(Integer.valueOf(R.drawable.safe_icon));
		this.itemIcons.add(Integer.valueOf(R.drawable.welfare_icon));
		this.adapter.notifyDataSetChanged();
		this.gridView.setAdapter(this.adapter);
	}

	@Override
	public void setListener() {
		// Each attach installs a new listener, which replaces the previous one.
		this.gridView
				.setOnItemClickListener(new DiscoverItemClickListener(this));
	}

	@Override
	protected void onBannerLoaded(List<HomeBannerBean.DataBean> dataList) {
		// Slot 2 of the banner reply holds the discover banners, so the list needs at least three
		// entries.
		HomeBannerBean.Travel config = dataList.get(2).getFind();
		bindTravelBanner(config);
	}

	@Override
	protected void onBannerLoadFailed(List<HomeBannerBean.DataBean> dataList) {
		HomeBannerBean.Travel config = dataList.get(2).getFind();
		bindTravelBanner(config);
	}

	@Override
	protected void onBannerEmpty() {
	}

	private void bindTravelBanner(HomeBannerBean.Travel config) {
		this.banners = config.getBanner();
		List<String> imageUrlList = new ArrayList<String>();
		for (int i = 0; i < this.banners.size(); i++) {
			imageUrlList.add(this.banners.get(i).getImageUrl());
		}
		// Swiping is enabled only when there are two or more banners.
		this.bannerPager.setPagerScrollable(this.banners.size() > 1 ? true : false);
		this.bannerPager.setUrlsWithListener(imageUrlList, this, ImageView.ScaleType.FIT_CENTER);
		this.bannerPager.startAutoScroll();
	}

	@Override
	public void onBannerClick(String text, int pos, View view) {
		// pos is treated as one-based, so position 1 maps to banners.get(0).
		HomeBannerBean.BannerAttr banner = this.banners.get(pos - 1);
		handleBannerClick(banner);
	}

	private class GridAdapter extends BaseAdapter {
		private GridAdapter() {
		}

		public int getCount() {
			return DiscoverView.this.itemNames.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0L;
		}

		/**
		 * Recycles rows through the ViewHolder tag, inflating a new row only when convertView is
		 * null.
		 */
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(DiscoverView.this.getActivity())
							.inflate(R.layout.grid_item_analyze, null);
				holder.nameText = ((TextView) convertView.findViewById(R.id.tv_item_name));
				holder.iconView = ((ImageView) convertView.findViewById(R.id.iv_item_icon));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText((CharSequence) DiscoverView.this.itemNames.get(pos));
			holder.iconView.setBackgroundResource(((Integer) DiscoverView.this.itemIcons.get(pos)).intValue());
			return convertView;
		}
	}

	class ViewHolder {
		TextView nameText;
		ImageView iconView;
	}
}
