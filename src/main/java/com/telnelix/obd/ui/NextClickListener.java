package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;

/**
 * 下一步：记下所选终端类型（register_terminal_type，DeviceChange 读取），
 * 已有绑定设备时直接进入设备绑定 DeviceChange（绑定另一终端），否则先进入CDC绑定的品牌选择
 */
class NextClickListener implements View.OnClickListener {
    final BindDeviceChoose owner;

    NextClickListener(BindDeviceChoose bindDeviceChoose) {
        owner = bindDeviceChoose;
    }

    @Override
    public void onClick(View v) {
        LocalDataStore.put(owner.getMActivity(), "local_data", "register_terminal_type", owner.terminalType);
        if ("1".equals(owner.getMActivity().getLoginBean().getUserStatus())) {
            owner.getMActivity().showFragment(DeviceChange.class, DeviceChange.TAG, 1, true);
        } else {
            owner.getMActivity().showFragment(RegisterChooseBrand.class, RegisterChooseBrand.TAG, 1, true);
        }
    }
}
