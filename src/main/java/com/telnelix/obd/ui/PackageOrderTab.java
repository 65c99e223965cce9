/*
 * Hosts one or two package order pages in a ViewPager under a WiFi tab and a member tab. initData
 * asks the server which products are offered, and success builds a PackageOrderFragment for each
 * one before attaching the adapter to the pager. Tab clicks move the pager, and page changes check
 * the matching tab, which keeps the two in step.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.widget.iRadioButton;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackageOrderTab extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	public static final String classTag = PackageOrderTab.class.getSimpleName();
	
	iRadioButton wifiTab;
	iRadioButton memberTab;
	ViewPager pager;
	/**
	 * Pages served by OrderPagerAdapter; it is created empty in initData and filled only in
	 * success.
	 */
	List<Fragment> fragments;
	PagerAdapter pagerAdapter;

	@Override
	public void initView() {
		wifiTab = (iRadioButton) findViewById(R.id.wifi_order_irb_1);
		memberTab = (iRadioButton) findViewById(R.id.member_order_irb_2);
		pager = (ViewPager) findViewById(R.id.package_order_viewpage);
	}

	@Override
	public void initData() {
		fragments = new ArrayList<Fragment>();
		pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
		// The reply arrives through the callback, which leads to success building the pages.
		this.getMActivity().postRequest("/tbox/showServeProductList", new PackageOrderTabRequestCallback(this));
	}
	
	@Override
	public void success(Map<String, String> data) {
		super.success(data);
		Map<String, String> json = JsonUtils.parseMap(data.get("data"));
		// The comma-separated product list decides the page count, e.g. "a,b" gives two entries.
		String[] tabs = ((String)json.get("serverProductList")).split(",");
		// With one entry, "wifi" in any case gives the WiFi page and hides the member tab;
		// anything else gives the member page and hides the WiFi tab.
		if(tabs.length == 1){
			if("wifi".equals(tabs[0].toLowerCase())){
				fragments.add(PackageOrderFragment.newInstance(1));
				memberTab.setVisibility(View.GONE);
			} else {
				fragments.add(PackageOrderFragment.newInstance(0));
				wifiTab.setVisibility(View.GONE);
			}
		} else if(tabs.length == 2){
			fragments.add(PackageOrderFragment.newInstance(1));
			fragments.add(PackageOrderFragment.newInstance(0));
		}
		// The adapter is attached only after the list is filled; with zero or more than two
		// entries the pager stays empty.
		pager.setAdapter(pagerAdapter);
		// A limit of one keeps the neighbouring page alive, so with two pages both stay created.
		pager.setOffscreenPageLimit(1);
	}

	@Override
	public void setListener() {
		wifiTab.setOnClickListener(this);
		memberTab.setOnClickListener(this);
		pager.setOnPageChangeListener(this);
	}

	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_package_order_tab_layout, container, false);
		return rootView;
	}
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {    
        super.onActivityCreated(savedInstanceState);
        initTitle("套餐订购");
        initTitleLeft();
    }
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.wifi_order_irb_1:
			// The WiFi tab maps to position 0 and the member tab to position 1, the order used
			// when both pages exist.
			pager.setCurrentItem(0);
			break;
		case R.id.member_order_irb_2:
			pager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Checks the tab for the selected position; iRadioButton presumably clears the other tab
		// itself, as this code sets only one.
		switch(position){
		case 0:
			wifiTab.setChecked(true);
			break;
		case 1:
			memberTab.setChecked(true);
			break;
		}
	}
	
	class OrderPagerAdapter extends FragmentPagerAdapter {

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
	}

}
