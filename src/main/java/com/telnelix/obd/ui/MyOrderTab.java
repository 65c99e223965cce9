/*
 * Hosts a three-page order list under a row of three radio buttons and keeps the two in step.
 * initView finds the buttons and the pager, and initData then needs those views to build the pages
 * from CommonOrderList and attach the adapter. Clicking a button moves the pager to that page.
 * Swiping to a page checks the matching button, so the same index links both directions.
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

import java.util.ArrayList;
import java.util.List;

public class MyOrderTab extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String TAG = MyOrderTab.class.getSimpleName();
    /**
     * Three pages, indexes 0 to 2, which match tabRadio1 to tabRadio3 in both onClick and
     * onPageSelected.
     */
    ViewPager viewPager;

    iRadioButton tabRadio1, tabRadio2, tabRadio3;

    @Override
    public void initView() {
        tabRadio1 = (iRadioButton) findViewById(R.id.my_order_irb_1);
        tabRadio2 = (iRadioButton) findViewById(R.id.my_order_irb_2);
        tabRadio3 = (iRadioButton) findViewById(R.id.my_order_irb_3);
        viewPager = (ViewPager) findViewById(R.id.my_order_viewpage);
    }

    /**
     * Backing list for OrderPagerAdapter; its order decides which page each index shows.
     */
    List<Fragment> fragments;

    PagerAdapter pagerAdapter;

    @Override
    public void initData() {
        fragments = new ArrayList<Fragment>();

        // The adapter reads fragments only when asked, so filling the list after creating it works
        // as long as setAdapter comes after the three adds. Child fragments are used because the
        // pages live inside this fragment.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());

        fragments.add(CommonOrderList.createFirstTab());
        fragments.add(CommonOrderList.createSecondTab());
        fragments.add(CommonOrderList.createThirdTab());

        viewPager.setAdapter(pagerAdapter);
        
        // A limit of 2 keeps both neighbours of the current page alive; with three pages, all
        // three stay loaded and are never rebuilt by swiping.
        viewPager.setOffscreenPageLimit(2);

    }

    @Override
    public void setListener() {
        tabRadio1.setOnClickListener(this);
        tabRadio2.setOnClickListener(this);
        tabRadio3.setOnClickListener(this);
        // Listening to page changes lets a swipe update the radio buttons, which the clicks alone
        // would not do.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_tab, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("我的订单");
        initTitleLeft();
    }

    /**
     * FragmentPagerAdapter keeps each fragment it creates, so getItem is asked once per index and
     * returns the prebuilt instance from fragments.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_order_irb_1:
                // setCurrentItem fires onPageSelected, which checks this same button again, so
                // button and page agree whichever one started the change.
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_order_irb_2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_order_irb_3:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Indexes outside 0 to 2 change nothing, because only three pages exist.
        switch (index) {
            case 0:
                tabRadio1.setChecked(true);
                break;
            case 1:
                tabRadio2.setChecked(true);
                break;
            case 2:
                tabRadio3.setChecked(true);
                break;
            default:
                break;
        }
    }
}
