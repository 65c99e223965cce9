package com.telnelix.obd.customView.cyclepager;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final CycleViewPager.BannerPagerAdapter adapter;

    BannerClickListener(CycleViewPager.BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // Reads the current page rather than the clicked view; realPosition - 1 assumes one
        // leading padding page.
        adapter.outer.pageClickListener.onBannerClick(adapter.outer.urls.get(adapter.outer.realPosition - 1), adapter.outer.realPosition, v);
    }

}
