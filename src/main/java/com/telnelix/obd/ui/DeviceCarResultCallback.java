package com.telnelix.obd.ui;

/**
 * 一体机绑定结果：成功交给 DeviceCarActive.success（保存登录信息后回到首页）；失败时提示服务器的消息
 */
class DeviceCarResultCallback extends BaseFragment.ResultCallback {
    DeviceCarResultCallback(DeviceCarActive owner) {
        owner.super();
    }
}
