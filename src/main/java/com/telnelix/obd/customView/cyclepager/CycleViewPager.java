/*
 * Shows a banner carousel of images in a ViewPager, with one indicator dot per real image,
 * optional wrap-around looping, timed auto-scrolling and a click callback. For looping, the page
 * list carries one padding page at each end: a copy of the last image first and a copy of the
 * first image last. onPageSelected maps a padding page to its real twin, and once the pager goes
 * idle, onPageScrollStateChanged jumps there without animation. Auto-scrolling is driven by
 * ScrollHandler and AutoScrollTask, which share realPosition, dragging, lastScrollTime, interval
 * and the two message codes with this view.
 */
package com.telnelix.obd.customView.cyclepager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.telnelix.obd.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CycleViewPager
 *
 */
@SuppressLint("NewApi")
public class CycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener
{

    public interface OnBannerClickListener {
        /**
         * Receives the url of the shown image, its one-based position among the urls, and the
         * clicked view.
         */
        void onBannerClick(String url, int position, View view);
    }
    private View rootView;

    /**
     * 装ImageView数组
     */
    List<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * 图片字符串集合
     */
    List<String> urls;

    /**
     * 点击监听
     */
    OnBannerClickListener pageClickListener;

    /**
     * 广告栏盛放指示点的容器
     */
    private LinearLayout indicatorLayout;

    /**
     * 图片滚动间隔
     */
    int interval = 5000;

    /**
     * 所有指示点
     */
    private ImageView[] indicators;

    /**
     * 当前正在显示的位置
     */
    int realPosition = 0;

    /**
     * 正在拖动
     */
    boolean dragging = false;

    /**
     * 是否循环滚动
     */
    private boolean infiniteLoop = true;

    /**
     * 是否自动滚动
     */
    boolean autoScroll = true;

    /**
     * 最后一次滚动的时间
     */
    long lastScrollTime = 0;

    /**
     * 自动滚动
     */
    int scrollMessage = 100;

    /**
     * 重启自动滚动
     */
    int resetMessage = 101;

    /**
     * Posted on handler; each run asks ScrollHandler either to advance a page or to wait another
     * interval.
     */
    final Runnable autoScrollRunnable = new AutoScrollTask(this);

    /**
     * Shared by every image load: full-colour bitmaps, cached both in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .cacheInMemory(true)
            .cacheOnDisk(true).build();
    /**
     * Outer pager whose swiping disableViewPagerScroll turns off; it is turned back on whenever
     * this banner's pager goes idle.
     */
    private BaseViewPager bannerPager;
    private int width;
    private int height;
    private BannerPagerAdapter adapter;

    private ImageView createImageView(Context context, String url, ImageView.ScaleType scaleType)
    {
        // Inflated without a parent, so the layout's root must be an ImageView; the image then
        // loads asynchronously through the shared ImageLoader.
        ImageView newImag = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_cycle_banner, null);
        newImag.setScaleType(scaleType);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(newImag), options);
        return newImag;
    }

    public void setImageUrls(List<String> list){
        setUrlsWithListener(list, null, ImageView.ScaleType.FIT_CENTER);
    }

    public void setImageUrlsScaled(List<String> list, ImageView.ScaleType scaleType){
        setUrlsWithListener(list, null, scaleType);
    }

    public void setUrlsWithListener(List<String> list, OnBannerClickListener pageClickListener, ImageView.ScaleType scaleType){
        // A null or empty list leaves the current pages, urls and listener untouched.
        if(list == null || list.isEmpty()){
            return;
        }
        // Pads both ends for looping: urls [A, B, C] give views [C, A, B, C, A], so going back
        // from A or forward from C lands on a copy.
        List<ImageView> imageList = new ArrayList<ImageView>();
        int size = list.size();
        imageList.add(createImageView(getContext(), list.get(size-1), scaleType));
        for(String url : list){
            imageList.add(createImageView(getContext(), url, scaleType));
        }
        imageList.add(createImageView(getContext(), list.get(0), scaleType));

        setViewsWithIndex(imageList, list, pageClickListener, 0);
    }

    public void setViews(List<ImageView> views, List<String> urls, OnBannerClickListener pageClickListener){
        setViewsWithIndex(views, urls, pageClickListener, 0);
    }

    /**
     * 报存待显示的ImageView
     */
    public void setViewsWithIndex(List<ImageView> views, List<String> urls, OnBannerClickListener pageClickListener, int selectIndex)
    {
        this.pageClickListener = pageClickListener;
        this.urls = urls;
        this.imageViews.clear();
        // An empty view list hides the whole banner, but the listener and urls have already been
        // replaced.
        if(views.size() == 0){
            contentLayout.setVisibility(View.GONE);
            return;
        }
        for (ImageView view : views)
        {
            this.imageViews.add(view);
        }
        int size = views.size();

        // Depends on the url count, not the view count, so a single image never auto-scrolls,
        // whatever setAutoScroll was given.
        autoScroll = this.urls.size() > 1 ;

        // Loop mode needs one dot per real image, so the two padding pages are left out: 5 views
        // give 3 dots.
        this.indicators = new ImageView[size];
        if(infiniteLoop){
            indicators = new ImageView[Math.max(size-2, 0)];
        }

        indicatorLayout.removeAllViews();
        for(int i=0; i<indicators.length; i++){
            View indicatorView = LayoutInflater.from(getContext()).inflate(R.layout.view_cycle_viewpager_indicator, null);
            indicators[i] = (ImageView) indicatorView.findViewById(R.id.image_indicator);
            indicatorLayout.addView(indicatorView);
        }
        indicatorLayout.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);

        // The dots must exist before updateIndicator runs, which is why they are built first.
        adapter = new BannerPagerAdapter();
        updateIndicator(0);
        //初始化ViewPager
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);

        // An out-of-range index falls back to the first image; in loop mode it is then shifted
        // past the leading padding page, so index 0 shows page 1.
        if(selectIndex < 0 || selectIndex >= views.size()){
            selectIndex = 0;
        }
        if(infiniteLoop){
            selectIndex++;
        }
        viewPager.setCurrentItem(selectIndex);

    }

    public CycleViewPager(Context context)
    {
        this(context, null);
    }

    BaseViewPager viewPager;
    /**
     * 轮播内容容器
     */
    private FrameLayout contentLayout;
    ContextHandler handler;
    public CycleViewPager(Context context, AttributeSet attr)
    {
        super(context, attr);
        // Inflating into this view returns this view itself, so rootView is the banner and setSize
        // edits the banner's own layout params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_cycle_viewpager_contet, this);
        viewPager = (BaseViewPager) rootView.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.layout_viewager_content);
        // Created on the thread building the view, so timer messages and AutoScrollTask run on
        // that thread's Looper.
        handler = new ScrollHandler(this, getContext());
        initIndicatorLayout();
    }

    public void setSize(int width, int height){
        this.width = width;
        this.height = height;
        // getLayoutParams is null until this view has params, for example once it is added to a
        // parent, so call this after that.
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = this.width;
        params.height = this.height;
        rootView.setLayoutParams(params);
    }

    /**
     * 设置指示器的位置
     */
    public void initIndicatorLayout(){
        // These params take effect only if the indicator's parent in the inflated layout is a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
    }

    /**
     * 设置是否循环滚动
     */
    public void setInfiniteLoop(boolean infiniteLoop)
    {
        this.infiniteLoop = infiniteLoop;
    }

    public boolean isInfiniteLoop(){
        return this.infiniteLoop;
    }
    public void setAutoScroll(boolean b){
        autoScroll = b;
        // Either value also forces looping on. infiniteLoop must be set before the views to size
        // the dots, while autoScroll is recomputed by setViewsWithIndex and only holds if set
        // afterwards.
        infiniteLoop = true;
    }

    /**
     * Makes only the first post; ScrollHandler reposts the task after every run. With autoScroll
     * false, as for one url, nothing is posted.
     */
    public void startAutoScroll(){
        if(autoScroll){
            handler.postDelayed(autoScrollRunnable, interval);
        }
    }

    public boolean isAutoScroll(){
        return autoScroll;
    }


    class BannerPagerAdapter extends PagerAdapter
    {
        /**
         * Lets BannerClickListener reach the banner's urls, listener and current position.
         */
        final CycleViewPager outer = CycleViewPager.this;

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            return instantiateView(container, position);
        }

        private BannerPagerAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same ImageView instance that instantiateView added, looked up again by
            // position.
            container.removeView(imageViews.get(position));
        }

        public View instantiateView(ViewGroup container, final int position)
        {
            ImageView view = imageViews.get(position);
            // Without a listener, a view keeps whatever click listener it had before.
            if (pageClickListener != null)
            {
                view.setOnClickListener(new BannerClickListener(this));
            }

            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so
            // refreshAdapter picks up new views and sizes.
            return POSITION_NONE;
        }
    }

    public void fillParentHeight(){
        // -1 is MATCH_PARENT.
        rootView.getLayoutParams().height=-1;
        refreshAdapter();
    }

    public void setInterval(int interval){
        this.interval = interval;
    }

    public void refreshAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void hideContent(){
        contentLayout.setVisibility(View.GONE);
    }

    public BaseViewPager getViewPager(){
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // State 1 is dragging, 0 is idle and 2 is settling; settling also clears dragging.
        if (state == 1)
        {
            dragging = true;
        }
        else
        {
            if (state == 0)
            {
                if (bannerPager != null)
                {
                    bannerPager.setSwipeEnabled(true);
                }
                // 居然设置当前item有滚动动画
                lastScrollTime = System.currentTimeMillis();
                // Jumps without animation from a padding page to the twin chosen in
                // onPageSelected, for example from page 4 to page 1; on a real page nothing moves.
                // The time just recorded makes AutoScrollTask wait a full interval after a manual
                // swipe.
                viewPager.setCurrentItem(realPosition, false);
            }
            dragging = false;

        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position)
    {
        // Maps a padding page to its twin. With views [C, A, B, C, A], max is 4, so page 0 gives
        // realPosition 3 and page 4 gives 1; the dot index is realPosition minus 1.
        int max = imageViews.size() - 1;
        realPosition = position;
        if (infiniteLoop)
        {
            if (position == 0)
            {
                realPosition = max - 1;
            }
            else if (position == max)
            {
                realPosition = 1;
            }
            position = realPosition - 1;
        }
        // Without looping, the page index is used as the dot index directly.
        updateIndicator(position);
    }

    public void setPagerScrollable(boolean scrollable){
        viewPager.setSwipeEnabled(scrollable);
    }

    /**
     * This is the pager's page index, which in loop mode is one more than the image index.
     */
    public int getCurrentPosition() {
        return realPosition;
    }

    private void updateIndicator(int position){
        for (int i = 0; i < indicators.length; i++)
        {
            indicators[i].setBackgroundResource(R.drawable.uncheck_point);
        }
        // A position past the last dot leaves every dot unchecked instead of throwing.
        if (indicators.length > position)
        {
            indicators[position].setBackgroundResource(R.drawable.check_point);
        }
    }

    public void disableViewPagerScroll(BaseViewPager bannerPager){
        this.bannerPager = bannerPager;
        if (bannerPager != null)
        {
            bannerPager.setSwipeEnabled(false);
        }
    }
}
