/*
 * Pager adapter for the guide screen whose pages are the ready-made views in owner.pageViews,
 * added to the pager on demand and removed when it discards them.
 */
package com.telnelix.obd.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
	final GuideFragment owner;
	
	GuidePagerAdapter(GuideFragment parent){
		this.owner = parent;
	}
	
	@Override
	public int getCount() {
		return owner.pageViews.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(owner.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(owner.pageViews.get(position));
		return owner.pageViews.get(position);
	}
}
