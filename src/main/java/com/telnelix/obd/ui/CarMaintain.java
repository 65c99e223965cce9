/*
 * Shows maintenance-schedule entries as pages of a ViewPager, with a row of RadioButton tabs in a
 * horizontal scroll view labelled with each entry's total kilometres. After the opening animation
 * it POSTs /tbox/maintenance; success replaces maintainList and rebuilds the tabs and pager in
 * setupTabs. setupTabs picks the starting page by matching the car's total plus remaining mileage
 * against the tab labels. scrollToTab keeps the current tab centred and moves the indicator image.
 * currentPage is shared by setupTabs, the page listener and the tab listener, and tab ids equal
 * page indices, which both listeners rely on.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarInfoBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.MaintainBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保养周期
 */
public class CarMaintain extends BaseFragment {
    public static final String TAG = CarMaintain.class.getSimpleName();
    ViewPager viewPager;
    private HorizontalScrollView tabScrollView;
    RadioGroup tabGroup;
    private ImageView indicatorImage;
    private LayoutInflater inflater;
    /**
     * This default is used until initData replaces it with half the screen width in pixels.
     */
    private int halfScreenWidth = 100;//默认值100
    private int lastScrollX = 0;
    private List<MaintainBean> maintainList;
    int currentPage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created once per fragment instance, so it outlives a recreated view;
        // initData can then rebuild the tabs from the data it already holds.
        maintainList = new ArrayList<>();
        currentPage = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_car_maintain, container, false);
        return rootView;
    }


    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        tabGroup = (RadioGroup) findViewById(R.id.radio_group);
        indicatorImage = (ImageView) findViewById(R.id.car_mode);
    }


    @Override
    public void initData() {
        halfScreenWidth = getResources().getDisplayMetrics().widthPixels / 2;
        // The tabs are rebuilt from existing data only when there are at least three entries;
        // otherwise the view waits for the request.
        if (maintainList.size() >= 3) {
            setupTabs();
        }
    }


    @Override
    public void setListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tabGroup != null) {
                    // Math.ceil turns the fractional offset into 0 at rest and 1 during any
                    // scroll, so scrollToTab gets an offset of 0 or 1 pixel.
                    scrollToTab(position, (int) Math.ceil(positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the tab below fires tabCheckListener, which may move the pager again.
                // This guard stops that echo once currentPage already matches. It assumes one tab
                // per page.
                if (currentPage != position) {
                    currentPage = position;
                    RadioButton tempButton = (RadioButton) tabGroup.getChildAt(position);
                    tempButton.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabGroup.setOnCheckedChangeListener(tabCheckListener);
    }

    RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            // Tab ids are page indices. With six tabs and currentPage 2, checking tab 0 or 1 goes
            // to page 2 and flings left, tab 4 or 5 goes to page 3 (count minus 3) and flings
            // right, and tab 2 or 3 goes to its own page. The first two and last two tabs are thus
            // never shown as the current page.
            if ((currentPage != checkId || checkId == 0) && checkId < 2) {
                currentPage = 2;
                viewPager.setCurrentItem(2);

                tabScrollView.fling(-500);
            } else if ((currentPage != checkId || checkId == tabGroup.getChildCount() - 1) &&
                    checkId > tabGroup.getChildCount() - 3) {

                currentPage = tabGroup.getChildCount() - 3;
                viewPager.setCurrentItem(tabGroup.getChildCount() - 3);

                tabScrollView.fling(500);

            } else if (currentPage != checkId) {
                currentPage = checkId;
                viewPager.setCurrentItem(currentPage);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("保养周期");
        initTitleLeft();
    }

    @Override
    public void onAnimateEnd() {
        // The request waits until the entry animation ends rather than starting in initData.
        DialogUtils.showLoading(getMActivity());
        getMActivity().postRequest("/tbox/maintenance", maintainCallback);
    }

    private NavigationCallback maintainCallback = new CarMaintainHttpCallback(this);

    @Override
    public void success(Map<String, String> map) {
        List<MaintainBean> newMaintainList = JsonUtils.parseList(map.get("data"),
                ArrayList.class, MaintainBean.class);
        // A null or empty reply leaves the current list and tabs untouched.
        if (!ListUtils.isEmpty(newMaintainList)) {
            maintainList.clear();
            maintainList.addAll(newMaintainList);

            setupTabs();
            onFirstComplete();
        }
    }

    private void setupTabs() {
        tabGroup.removeAllViews();
        LoginBean bean = getMActivity().getLoginBean();
        String totalKilometers = bean.getTotalKilometers();
        String remainingKilometers = bean.getNextMaintenanceMileage();
        // The target mileage is the total plus the remaining distance, for example "12000" and
        // "3000" give "15000.0", cut below to "15000". Both values must parse as numbers, or
        // parseDouble throws.
        String sumMaintainKms = String.valueOf(Double.parseDouble(totalKilometers) + Double.parseDouble(remainingKilometers));
        int indexOf = sumMaintainKms.indexOf(".");
        if (indexOf != -1) {
            sumMaintainKms = sumMaintainKms.substring(0, indexOf);
        }
        for (int i = 0; i < maintainList.size(); i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.fragment_car_maintain_rb, null);
            rb.setText(maintainList.get(i).getTotalKilometers());
            // Each id equals its index, which lets the listeners treat checkId as a page number.
            rb.setId(i);
            tabGroup.addView(rb);
            // A tab is chosen only on an exact string match with its label. If several match, the
            // last one wins; if none match, currentPage keeps its previous value.
            if (sumMaintainKms.equals(maintainList.get(i).getTotalKilometers())) {
                currentPage = i;
            }

        }
        Logger.log("viewPager:" + viewPager + " dataList:" + maintainList.size());
        CarMaintainPagerAdapter adapter = new CarMaintainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        //放在主线程最后执行
        tabGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A match past index 1 shows the page before it, so a match at 4 opens page 3 and
                // scrolls tab 3 into view.
                if (currentPage > 1) {
                    viewPager.setCurrentItem(currentPage - 1, true);
                    scrollToTab(currentPage - 1, 1);
                } else {
                    viewPager.setCurrentItem(currentPage, true);
                    scrollToTab(currentPage, 1);
                }

            }
        }, 1);
    }


    @Override
    public void onDestroyView() {
        // The pager position is kept so a rebuilt view can restore it, unless setupTabs finds a
        // mileage match first.
        currentPage = viewPager.getCurrentItem();
        super.onDestroyView();
    }

    class CarMaintainPagerAdapter extends FragmentPagerAdapter {

        public CarMaintainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets the entry's kilometre label and the entry itself;
            // FragmentPagerAdapter calls this only for positions it has not created yet.
            return CarMaintainPager.newInstance(maintainList.get(position).getTotalKilometers(), maintainList.get(position));
        }

        @Override
        public int getCount() {
            return maintainList.size();
        }
    }

    /**
     * scrollToTab centres a tab: the scroll target is the tab's left edge plus the offset, minus
     * half the screen width less half the tab width. With a half-width of 540, tab left 800 and
     * width 200, the target is 800 - (540 - 100) = 360. Tab 0 at rest keeps its plain left edge.
     */
    final void scrollToTab(int tab, int positionOffsetPx) {
        if (tabGroup.getChildCount() == 0) {
            return;
        }

        View view = tabGroup.getChildAt(tab);
        if (view == null) {
            return;
        }
        int left = view.getLeft();
        int scrollX = left + positionOffsetPx;

        if (tab > 0 || positionOffsetPx > 0) {
            scrollX -= halfScreenWidth - view.getWidth() / 2;
        }

        // The scroll runs only when the target changes. smoothScrollTo starts an animated scroll,
        // and the scrollTo that follows also moves straight to the target.
        if (scrollX != lastScrollX) {
            lastScrollX = scrollX;
            tabScrollView.smoothScrollTo(scrollX, 0);
            tabScrollView.scrollTo(scrollX, 0);
        }

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // For tabs near either end, which the scroll view cannot centre, the indicator content is
        // shifted by half the screen width, less half the tab width, less the tab's window x, to
        // follow the tab. For centred tabs it is reset to 0.
        if (left < halfScreenWidth) {
            indicatorImage.scrollTo(halfScreenWidth - view.getWidth() / 2 - location[0], 0);
        } else if (left > tabGroup.getWidth() - halfScreenWidth) {
            indicatorImage.scrollTo(halfScreenWidth - view.getWidth() / 2 - location[0], 0);
        } else {
            indicatorImage.scrollTo(0, 0);
        }
    }

}
