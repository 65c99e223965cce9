/*
 * Shows a package offer page in a WebView and lets the user pick and order a package from a dialog
 * at the bottom of the screen. The "type" argument selects the WiFi variant (1, also the default)
 * or the member variant (any other value). That choice decides the page loaded, the button and
 * dialog labels, the package list endpoint and what each grid cell shows. initData loads the page
 * and requests the package list, and the order button opens the dialog, whose grid is drawn by
 * PackageAdapter from packages. The adapter, the dialog's submit button and the detail link all
 * share selectedPackage, and both the list request and the order submission pass packageListener.
 */
package com.telnelix.obd.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MemberPackageBean;
import com.telnelix.obd.customView.iTextView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageOrderFragment extends BaseFragment implements View.OnClickListener { //套餐详情页面
	
	public static final String classTag = PackageOrderFragment.class.getSimpleName();
	
	WebView webView;
	private Button orderButton;
	
	PackageAdapter packageAdapter;
	/**
	 * Package currently chosen in the dialog; while it is null, the adapter takes the first cell
	 * it draws as the selection.
	 */
	MemberPackageBean selectedPackage;
	Dialog popupDialog;
	View popupView;
	
	/**
	 * Grid data read by PackageAdapter; only the order button checks whether it is empty.
	 */
	List<MemberPackageBean> packages = new ArrayList<MemberPackageBean>();
	/**
	 * 1 means WiFi packages and any other value means member packages; initData reads it from the
	 * arguments.
	 */
	int orderType = 0;
	private NavigationCallback packageListener = new PackageOrderRequestCallback(this);
	JsResultCallback orderCallback = new PackageOrderDataCallback(this);
	
	/**
	 * Set to 1 when submit is pressed and reset to 0 in onDestroyView.
	 */
	int submitted = 0;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_package_order_common_layout, container, false);
		return rootView;
	}
	
	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.package_order_webview);
		orderButton = (Button) findViewById(R.id.package_order_btn);
	}

	@Override
	public void initData() {
		// A fragment built without a "type" argument falls back to the WiFi variant.
		orderType = this.getArguments().getInt("type", 1);
		String url = "https://m.obd-portal.example:450//resources/";
		if(orderType == 1){
			orderButton.setText("立即拥有WIFI套餐特权");
			url += "wifiPackageContent.html";
		} else {
			url += "vipPackageContent.html";
			orderButton.setText("立即成为会员");
		}
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Bypasses the cache so the offer page is fetched again on every load.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setDownloadListener(new PackageOrderDownloadListener(this));
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new PackageOrderWebViewClient(this));
		webView.loadUrl(url);
		webView.setOnKeyListener(new PackageOrderKeyListener(this));
		
		// The loading indicator is shown before the package list request goes out.
		DialogUtils.showLoading(getMActivity());
		loadPackages();
	}

	@Override
	public void setListener() {
		orderButton.setOnClickListener(this);
	}
	
	/**
	 * Picks the list endpoint by orderType; the reply goes to packageListener.
	 */
	private void loadPackages(){
		if(orderType == 1){
			this.getMActivity().postRequest("/tbox/wifiPackageItem", packageListener);
		} else {
			this.getMActivity().postRequest("/tbox/packageItem", packageListener);
		}
	}

	@Override  
    public void onDestroyView() {    
        super.onDestroyView();
        submitted = 0;
    }
	
	@Override  
    public void onDestroy() {    
        super.onDestroy();
        // Clearing the selection here makes the adapter adopt the first package again the next
        // time the grid is drawn.
        selectedPackage = null;
    }
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.become_member_title_tv:
			this.getMActivity().showFragment(MemberDetail.class, MemberDetail.TAG, 1, true);
			break;
		case R.id.package_order_btn:
			// When the list is still empty, the request is sent again, but the dialog still opens
			// at once with whatever the list holds at that moment.
			if(packages==null || packages.size()==0){
				DialogUtils.showLoading(getMActivity());
				loadPackages();
			}
			showPopup();
			break;
		case R.id.fragment_package_order_common_popup_title_iv:
			if(popupDialog != null)
			popupDialog.dismiss();
			break;
		case R.id.fragment_package_order_common_popup_detail_tv2:
			showDescription();
			break;
		case R.id.fragment_package_order_common_popup_submit_btn:
			submitted = 1;
			// A user status of "0" blocks ordering with a non-cancelable alert before any package
			// check.
			if("0".equals(this.getMActivity().getLoginBean().getUserStatus())){
				DialogUtils.newAlertBuilder(getMActivity()).setCancelable(false).setTitle("无法订购，请确保已注册智行助手手机APP并绑定终端。").setPositiveText("我知道了").show2();
			} else if(selectedPackage != null && selectedPackage.isCheck()){
				Map<String, String> params = new HashMap<String, String>();
				params.put("packageId", selectedPackage.getPackageId());
				this.getMActivity().postRequestWithParams("/tbox/submitOrder", packageListener, params);
			} else {
				DialogUtils.showToast(getMActivity(), "请选择套餐！");
			}
			break;
		}
	}
	
	/**
	 * Does nothing until the adapter or an item click has set selectedPackage.
	 */
	private void showDescription() { //弹出说明框，显示所选套餐的内容
		if (null != selectedPackage) {
			DialogUtils.newAlertBuilder(getActivity()).setCancelable(false).setTitleVisible(true).setTitle(orderType == 1 ? "有效期说明" : "服务说明").setMessageVisible(true).setMessage(selectedPackage.getContent()).setNegativeVisible(false).setPositiveText("我知道了").setPositiveListener(null).show2();
		}
	}
	
	public void showPopup(){ //弹出对话框
		int screenH = this.getResources().getDisplayMetrics().heightPixels;
		// Integer math truncates, e.g. a 1920-pixel screen gives 1920 * 3 / 5 = 1152 pixels.
		int popupHeight = screenH * 3 / 5;
		
		// A fresh view and dialog are built on every call and overwrite the fields, so the close
		// icon dismisses only the newest dialog.
		popupView = View.inflate(getActivity(), R.layout.fragment_package_order_common_popup_layout, null);
		popupDialog = new Dialog(getActivity());
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		popupDialog.setContentView(popupView);
		
		TextView textView = (TextView) popupView.findViewById(R.id.fragment_package_order_common_popup_title_tv);
		textView.setText(orderType == 1 ? "wifi套餐" : "会员套餐");
		ImageView imageView = (ImageView) popupView.findViewById(R.id.fragment_package_order_common_popup_title_iv);
		imageView.setOnClickListener(this);
		
		textView = (TextView) popupView.findViewById(R.id.fragment_package_order_common_popup_detail_tv2);
		textView.setText(orderType == 1 ? "详情" : "套餐详情");
		popupView.findViewById(R.id.fragment_package_order_common_popup_detail_tv2).setOnClickListener(this);
		
		Button button = (Button) popupView.findViewById(R.id.fragment_package_order_common_popup_submit_btn);
		button.setOnClickListener(this);
		
		GridView gridView = (GridView) popupView.findViewById(R.id.fragment_package_order_common_popup_gridview);
		// The adapter looks up the price and date views in popupView, so popupView must be
		// inflated before the grid is drawn.
		gridView.setAdapter(packageAdapter);
		
		Window window = popupDialog.getWindow();
        // 设置dialog的显示高度，并靠底部显示
        window.setLayout(LayoutParams.MATCH_PARENT, popupHeight);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        popupDialog.show();
	}
	
	public static PackageOrderFragment newInstance(int packageType) {
		PackageOrderFragment fragment = new PackageOrderFragment();
		Bundle args = new Bundle();
		args.putInt("type", packageType);
		fragment.setArguments(args);
		return fragment;
	}
	
/**适配器*/	
	class PackageAdapter extends BaseAdapter {

		final PackageOrderFragment fragment = PackageOrderFragment.this;

		@Override
		public int getCount() {
			return packages.size();
		}

		@Override
		public Object getItem(int position) {
			return packages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every position reports id 0, so the grid cannot tell items apart by id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Cells are plain centered TextViews created in code, with the holder stored as the
			// view's tag for reuse.
			final MemberPackageBean mpb = (MemberPackageBean) getItem(position);
			if(convertView == null){
				holder = new ViewHolder();
				TextView textView = new TextView(getActivity());
				convertView = textView;
				textView.setGravity(Gravity.CENTER);
				holder.labelView = textView;
				textView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// When nothing is selected yet, the package drawn at this moment becomes the checked
			// selection, and the dialog's price and date lines show its values.
			if(selectedPackage == null){
				selectedPackage = mpb;
				selectedPackage.setCheck(true);
				iTextView itv = (iTextView) popupView.findViewById(R.id.fragment_package_order_common_popup_amount_tv);
				itv.setSpanText(selectedPackage.getPrice());
				if(orderType == 1){
					TextView tv = (TextView) popupView.findViewById(R.id.fragment_package_order_common_popup_date_tv1);
					tv.setText("有效期："+selectedPackage.getExpiryDate());
				} else {
					TextView tv = (TextView) popupView.findViewById(R.id.fragment_package_order_common_popup_date_tv1);
					tv.setText(selectedPackage.getPackageName());
				}
			}
			else if(mpb.getPackageId().equals(selectedPackage.getPackageId())){
				iTextView itv = (iTextView) popupView.findViewById(R.id.fragment_package_order_common_popup_amount_tv);
				itv.setSpanText(selectedPackage.getPrice());
				if(orderType == 1){
					TextView tv = (TextView) popupView.findViewById(R.id.fragment_package_order_common_popup_date_tv1);
					tv.setText("有效期："+selectedPackage.getExpiryDate());
				} else {
					TextView tv = (TextView) popupView.findViewById(R.id.fragment_package_order_common_popup_date_tv1);
					tv.setText(selectedPackage.getPackageName());
				}
				// Copies the selection's flag onto this bean, which may be a different object with
				// the same package id.
				mpb.setCheck(selectedPackage.isCheck());
			} else {
				// Every package other than the selection is drawn unchecked.
				mpb.setCheck(false);
			}
			
			// WiFi cells show the data amount, member cells show the expiry date.
			if(orderType == 1){
				holder.labelView.setText(mpb.getFlowValue());
			} else {
				holder.labelView.setText(mpb.getExpiryDate());
			}
			// The checked package gets the highlighted background and all others get the normal
			// one.
			holder.labelView.setBackgroundResource(mpb.isCheck() ? R.drawable.btn_chart_center_f : R.drawable.btn_chart_center);
			holder.labelView.setOnClickListener( new PackageOrderItemClick(this, mpb, holder) ); //选择套餐
			
			return convertView;
		}
		
		class ViewHolder {
			TextView labelView;
		}
	}
	
}
