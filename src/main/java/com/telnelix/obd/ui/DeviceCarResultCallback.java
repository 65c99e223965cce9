package com.telnelix.obd.ui;

import com.common.storage.prefs.LocalDataStore;

import java.util.Map;

/**
 * 一体机绑定结果：成功交给 DeviceCarActive.success（保存登录信息后回到首页）；
 * 终端未在当前账号激活时，本机以保存的账号登录（login），由 loginCallback 回到首页
 */
class DeviceCarResultCallback extends BaseFragment.ResultCallback {
    final DeviceCarActive owner;

    DeviceCarResultCallback(DeviceCarActive owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onError(Map<String, String> result) {
        owner.login(LocalDataStore.getString(owner.getMActivity(), "local_data", "username"),
                LocalDataStore.getString(owner.getMActivity(), "local_data", "password"));
    }
}
