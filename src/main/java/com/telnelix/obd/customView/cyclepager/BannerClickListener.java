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
        // Reads the current page rather than the clicked view. The position given is one-based: in
        // loop mode the leading padding page makes realPosition so, without loop it is one more.
        int position = adapter.outer.isInfiniteLoop() ? adapter.outer.realPosition : adapter.outer.realPosition + 1;
        adapter.outer.pageClickListener.onBannerClick(adapter.outer.urls.get(position - 1), position, v);
    }

}
