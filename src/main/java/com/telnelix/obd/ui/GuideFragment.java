/*
 * Shows four welcome pages in a ViewPager, inflated by initView and held in pageViews, which
 * GuidePagerAdapter reads through this fragment. Only the fourth page gets a click listener,
 * GuideLoginClick. onDestroyView empties the list, and the next initView builds a new one.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.obd.android.R;

import java.util.ArrayList;

/**
 * 引导页界面
 */
public class GuideFragment extends BaseFragment {
	
	public static final String CLASS_NAME = GuideFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater onCreateView, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = onCreateView.inflate(R.layout.guide, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		LayoutInflater inflater = getMActivity().getLayoutInflater();
		// Pages are inflated without a parent and stay detached until the pager adds them.
		View page1 = inflater.inflate(R.layout.guide_welcome01, null);
		View page2 = inflater.inflate(R.layout.guide_welcome02, null);
		View page3 = inflater.inflate(R.layout.guide_welcome03, null);
		View page4 = inflater.inflate(R.layout.guide_welcome04, null);
		pageViews = new ArrayList<View>();
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);
		// Index 3 is the fourth and last page, the only one that responds to taps.
		pageViews.get(3).setOnClickListener(new GuideLoginClick(this));
		GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(guidePagerAdapter);
	}
	
	private ViewPager viewPager;

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		
	}

	/**
	 * Package-private so the adapter and click handler can reach the pages.
	 */
	ArrayList<View> pageViews;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing drops the page views with the fragment's view; initView creates a fresh list
		// when the view is rebuilt.
		pageViews.clear();
		
	}

}
