/*
 * Hosts a two-page ViewPager for device binding and keeps two radio buttons in step with the
 * current page. initData builds the page list from the login bean. A user whose status is "1" gets
 * an info page for the link device, plus a CDC info page if the binding status is "0" or a CDC
 * choice page if not. Any other user gets choice pages for both. The adapter serves those prebuilt
 * fragments through the child fragment manager, onPageSelected restyles the tabs, and onDetach
 * clears that manager by reflection.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BindDeviceTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    public static final String TAG = BindDeviceTabFragment.class.getSimpleName();

    private RadioButton tabRadio1;
    private RadioButton tabRadio2;

    ViewPager viewPager;
    /**
     * initData fills this list anew each time the view is made.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * This is built during field initialisation, before any view exists, and setListener attaches
     * the same instance to both tab buttons.
     */
    View.OnClickListener tabClickListener = new TabClickListener(BindDeviceTabFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_bind_device_tab_layout, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        tabRadio1 = (RadioButton)findViewById(R.id.fragment_bind_device_tab_rab1);
        tabRadio2 = (RadioButton)findViewById(R.id.fragment_bind_device_tab_rab2);
        viewPager = (ViewPager)findViewById(R.id.fragment_bind_device_vp);
    }

    @Override
    public void initData() {
        LoginBean bean = getMActivity().getLoginBean();
        // Clearing first keeps the list at exactly two pages when initData runs again for a new
        // view. Each branch puts the link page at index 0 and the CDC page at index 1.
        fragments.clear();
        if("1".equals(bean.getUserStatus())){
            if("0".equals(bean.getBandingStatus())) {
                fragments.add(BindDeviceInfo.newInstance(BindDeviceInfo.TYPE_LINK));
                fragments.add(BindDeviceInfo.newInstance(BindDeviceInfo.TYPE_CDC));
            }else {
                fragments.add(BindDeviceInfo.newInstance(BindDeviceInfo.TYPE_LINK));
                fragments.add(BindDeviceChoose.newInstance(BindDeviceChoose.TYPE_CDC));
            }
        }else{
            fragments.add(BindDeviceChoose.newInstance(BindDeviceChoose.TYPE_LINK));
            fragments.add(BindDeviceChoose.newInstance(BindDeviceChoose.TYPE_CDC));
        }
        // Each call makes a new adapter over the child fragment manager, so the pages are held by
        // this fragment rather than by the activity's manager.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setListener() {
        tabRadio1.setOnClickListener(tabClickListener);
        tabRadio2.setOnClickListener(tabClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("设备绑定");
        initTitleLeft();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * getItem returns the instances already built in initData instead of creating new ones, and
     * both methods read the shared fragments list.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the link page and position 1 the CDC page, matching the left and right
        // drawables, and the _f variant marks the selected side. Any other position changes
        // nothing.
        switch (position) {
            case 0:
                tabRadio1.setChecked(true);
                tabRadio1.setBackgroundResource(R.drawable.imb_share_left_f);
                tabRadio2.setBackgroundResource(R.drawable.imb_share_right);
                break;
            case 1:
                tabRadio2.setChecked(true);
                tabRadio1.setBackgroundResource(R.drawable.imb_share_left);
                tabRadio2.setBackgroundResource(R.drawable.imb_share_right_f);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射将 mChildFragmentManager 置空
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField(
                    "mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Once this is null, the next getChildFragmentManager call creates a new manager. A
            // missing or unwritable field is rethrown unchecked.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
