package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;

/**
 * 顶部两个标签：第一个切到第0页（带屏终端），第二个切到第1页（CDC）
 */
class TabClickListener implements View.OnClickListener {
    final BindDeviceTabFragment owner;

    TabClickListener(BindDeviceTabFragment bindDeviceTabFragment) {
        owner = bindDeviceTabFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_bind_device_tab_rab1:
                owner.viewPager.setCurrentItem(0);
                break;
            case R.id.fragment_bind_device_tab_rab2:
                owner.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
