/*
 * Builds the car-service tab, which is a banner carousel above a grid of service shortcuts. The
 * constructor inflates the layout, fills parallel label and icon lists, and trims them by the
 * logged-in user's terminal type, binding, card and user status. The grid adapter reads both lists
 * by position, and CarServiceItemClickListener routes taps by label. The banner is requested once,
 * on first attach, and arrives through the onBanner* hooks, which take slot 1 of the shared banner
 * reply.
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
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.customView.cyclepager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarServiceView extends BaseFrameView implements CycleViewPager.OnBannerClickListener{
	public static final String TAG = CarServiceView.class.getSimpleName();
	LoginBean loginInfo;
	/**
	 * Labels and itemIcons are parallel lists: index i of one must describe the same cell as index
	 * i of the other. The click listener reads this list directly.
	 */
	ArrayList<String> itemNames = new ArrayList<String>();
	private ArrayList<Integer> itemIcons = new ArrayList<Integer>();
	private CycleViewPager bannerPager ;
	private GridView gridView;
	private GridAdapter adapter = new GridAdapter();
	private TextView titleText;
	/**
	 * Guards loadBanner so that attaching the view again does not request the banner a second
	 * time.
	 */
	private boolean firstAttach = true;
	/**
	 * The banners bound to the pager, kept so a click position can be mapped back to its entry.
	 * This stays null until banner data first arrives.
	 */
	private List<HomeBannerBean.BannerAttr> banners = null;
	
	public CarServiceView(Context context) {
		super(context);
		this.firstAttach = true;
		initView();
		initData();
		setListener();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.firstAttach) {
			this.firstAttach = false;
			loadBanner();
		}
	}
	
	@Override
	public void initView() {
		super.initView();
		LayoutInflater.from(getActivity()).inflate(R.layout.new_view_analyze, this);
		this.titleText = ((TextView) findViewById(R.id.title_text));
		this.bannerPager = ((CycleViewPager) findViewById(R.id.vp_banner));
		this.gridView = ((GridView) findViewById(R.id.gridView));
		// Banner height is 0.41677 of the screen width; for example, a 1080-pixel-wide screen
		// gives 1080 * 0.41677 = 450.1, truncated to 450.
		int screeWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		this.bannerPager.setSize(screeWidth, (int) (screeWidth * 0.41677F));
		
	}
	
	@Override
	public void initData() {
		super.initData();
		// The login data must be read before the lists are trimmed below. This method also relies
		// on initView having already found titleText and gridView, which the constructor's call
		// order ensures.
		this.loginInfo = getActivity().getLoginBean();
		this.titleText.setText("车服务");
		this.itemNames.add("套餐订购");
		this.itemNames.add("流量查询");
		this.itemNames.add("故障检测");
		this.itemNames.add("违章查询");
		this.itemNames.add("代驾服务");
		this.itemNames.add("紧急救援");
		this.itemNames.add("4s保养");
		this.itemNames.add("仪表手册");
		this.itemNames.add("车辆估价");
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_become_member));
		this.itemIcons.add(Integer.valueOf(R.drawable.flow_icon));
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_car_detect));
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_illegal_ban));
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_designated_driver));
		this.itemIcons.add(Integer.valueOf(R.drawable.icon_road_rescue));
		this.itemIcons.add(Integer.valueOf(R.drawable.maintain_order_icon));
		this.itemIcons.add(Integer.valueOf(R.drawable.meter_icon));
		this.itemIcons.add(Integer.valueOf(R.drawable.car_evaluate_icon));
		// Fault detection is only offered to "02" terminals and bound "01" terminals
		if (!(("02".equals(this.loginInfo.getTerminalType()))
				|| ("0".equals(this.loginInfo.getBandingStatus()))
				&& ("01".equals(this.loginInfo.getTerminalType())))) {
			// Because && binds tighter than ||, the item stays when the type is "02", or when the
			// type is "01" with binding status "0". Names are removed by value but icons by index,
			// and index 2 is the fault-detection icon only while the first two entries are still
			// present, so this removal must run before the two below.
			this.itemNames.remove("故障检测");
			this.itemIcons.remove(2);
		}
		if (("01".equals(this.loginInfo.getTerminalType()))
				&& ("1".equals(this.loginInfo.getUserStatus()))
				&& (!"0".equals(this.loginInfo.getIsHiCard()))) {

		}else{
			// Package ordering and flow query are kept only for "01" terminals whose user status
			// is "1" and whose card flag is not "0"; otherwise both are removed. After the first
			// remove(0), the flow icon shifts to index 0, so removing index 0 twice drops exactly
			// the first two icons.
			this.itemNames.remove("套餐订购");
			this.itemNames.remove("流量查询");
			this.itemIcons.remove(0);
			this.itemIcons.remove(0);
		}
		// The adapter is attached after the lists are final, so the grid's first layout already
		// shows the trimmed set.
		this.adapter.notifyDataSetChanged();
		this.gridView.setAdapter(this.adapter);
		
		
		// The click listener is attached here; setListener only calls super.
		gridView.setOnItemClickListener(new CarServiceItemClickListener(this));
	}
	
	@Override
	public void setListener() {
		super.setListener();
	}
	
	@Override
	public void onBannerLoaded(List<HomeBannerBean.DataBean> dataList) {
		// Slot 1 of the banner reply holds the car-service banners, so the list needs at least two
		// entries for this get to succeed.
		HomeBannerBean.CarService config = dataList.get(1).getServe();
		bindCarServiceBanner(config);
	}

	@Override
	public void onBannerLoadFailed(List<HomeBannerBean.DataBean> dataList) {
		// Fresh replies arrive here from BannerResponseHandler and are bound exactly like cached
		// ones.
		HomeBannerBean.CarService config = dataList.get(1).getServe();
		bindCarServiceBanner(config);
	}

	@Override
	public void onBannerEmpty() {
		
	}
	
	private void bindCarServiceBanner(HomeBannerBean.CarService config) {
		this.banners = config.getBanner();
		List<String> imageUrlList = new ArrayList<String>();
		for (int i = 0; i < this.banners.size(); i++) {
			imageUrlList.add(this.banners.get(i).getImageUrl());
		}
		// Swiping is enabled only when there are two or more banners; a single banner stays fixed.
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
	
	class ViewHolder
	{
		TextView nameText;
		ImageView iconView;
	}
	
	private class GridAdapter extends BaseAdapter
	{
		private GridAdapter()
		{
		}

		public int getCount()
		{
			return CarServiceView.this.itemNames.size();
		}

		/**
		 * getItem and getItemId return placeholders; the click listener reads itemNames itself
		 * instead of going through the adapter.
		 */
		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0L;
		}

		public View getView(int pos, View convertView, ViewGroup parent)
		{
			// Rows are recycled. A new cell is inflated, with its views cached in a ViewHolder
			// tag, only when convertView is null; otherwise the cached views are reused and
			// rebound to pos.
			ViewHolder holder = null;
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(CarServiceView.this.getActivity()).inflate(R.layout.grid_item_analyze, null);
				holder.nameText = ((TextView)convertView.findViewById(R.id.tv_item_name));
				holder.iconView = ((ImageView)convertView.findViewById(R.id.iv_item_icon));
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.nameText.setText((CharSequence)CarServiceView.this.itemNames.get(pos));
			// The icon is set as the view background and is indexed in step with the label above.
			holder.iconView.setBackgroundResource(itemIcons.get(pos).intValue());
			return convertView;
		}
	}
}
