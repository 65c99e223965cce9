/*
 * Runs on the banner's handler and decides whether an auto-scroll is due. If the last scroll was
 * more than interval minus 500 ms ago (4500 ms with the default 5000), it asks for a scroll;
 * otherwise it asks for another wait.
 */
package com.telnelix.obd.customView.cyclepager;

class AutoScrollTask implements Runnable {

    final CycleViewPager pager;

    AutoScrollTask(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        if (pager.getContext() != null)
        {
            if(pager.autoScroll){
                if (System.currentTimeMillis() - pager.lastScrollTime > pager.interval - 500)
                {
                    pager.handler.sendEmptyMessage(pager.scrollMessage);
                }
                else
                {
                    // 继续等待
                    pager.handler.sendEmptyMessage(pager.resetMessage);
                }
            }
        }
    }

}
