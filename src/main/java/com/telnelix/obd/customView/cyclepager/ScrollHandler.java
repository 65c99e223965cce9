/*
 * Handles the banner's two timer messages on its Looper. A scroll message advances to the next
 * page unless the user is dragging. Both kinds then reschedule AutoScrollTask one interval later,
 * removing any pending post first so that only one stays queued. With no pages, nothing is
 * rescheduled and the cycle stops.
 */
package com.telnelix.obd.customView.cyclepager;

import android.content.Context;
import android.os.Message;

class ScrollHandler extends ContextHandler {

    final CycleViewPager pager;

    ScrollHandler(CycleViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == pager.scrollMessage && pager.imageViews.size() != 0)
        {

            if (pager.dragging == false)
            {
                int max = pager.imageViews.size()+1;
                int currentItem = pager.realPosition + 1;
                // Wraps at the page count. From realPosition 3 of 5 pages this goes to padding
                // page 4, which onPageSelected and the idle jump turn into page 1.
                currentItem %= pager.imageViews.size();
                pager.viewPager.setCurrentItem(currentItem, true);
                if (currentItem == max)
                {
                    pager.viewPager.setCurrentItem(1, false);
                }
            }
            pager.lastScrollTime = System.currentTimeMillis();
            pager.handler.removeCallbacks(pager.autoScrollRunnable);
            pager.handler.postDelayed(pager.autoScrollRunnable, pager.interval);

        }
        else if (msg.what == pager.resetMessage && pager.imageViews.size() != 0)
        {
            pager.handler.removeCallbacks(pager.autoScrollRunnable);
            pager.handler.postDelayed(pager.autoScrollRunnable, pager.interval);
        }
    }

}
