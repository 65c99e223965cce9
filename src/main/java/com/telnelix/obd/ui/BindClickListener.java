package com.telnelix.obd.ui;

import android.text.TextUtils;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.TokenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定按钮，两个界面共用：
 * ScreenDevice（带屏终端）把终端号和里程连同车架号（myvin）、终端类型、车型编号发给 /obd/bindingOtherTerminal；
 * DeviceCarActive（一体机）记下终端号（device_guid_car）并用它查询 /obd/userStatus。
 */
class BindClickListener implements View.OnClickListener {
    final ScreenDevice screenDevice;
    final DeviceCarActive deviceCarActive;

    BindClickListener(ScreenDevice screenDevice) {
        this.screenDevice = screenDevice;
        this.deviceCarActive = null;
    }

    BindClickListener(DeviceCarActive deviceCarActive) {
        this.screenDevice = null;
        this.deviceCarActive = deviceCarActive;
    }

    @Override
    public void onClick(View v) {
        if (screenDevice != null) {
            bindScreenDevice();
        } else {
            bindCarDevice();
        }
    }

    private void bindScreenDevice() {
        String imei = screenDevice.imeiEdit.getText().toString();
        String kilometers = screenDevice.kilometersEdit.getText().toString();
        if (TextUtils.isEmpty(imei)) {
            DialogUtils.showToast(screenDevice.getMActivity(), "设备终端号不能为空");
            return;
        }
        if (TextUtils.isEmpty(kilometers)) {
            DialogUtils.showToast(screenDevice.getMActivity(), "行驶里程不能为空");
            return;
        }
        LoginBean bean = screenDevice.getMActivity().getLoginBean();
        DialogUtils.showLoading(screenDevice.getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("guid", imei);
        params.put("kilometers", kilometers);
        params.put("frameNum", LocalDataStore.getString(screenDevice.getMActivity(), "local_data", "myvin"));
        params.put("terminalType", LocalDataStore.getString(screenDevice.getMActivity(), "local_data",
                "register_terminal_type"));
        params.put("code", bean.getCarid());
        screenDevice.getMActivity().postRequestWithParams("/obd/bindingOtherTerminal", screenDevice.callback, params);
    }

    private void bindCarDevice() {
        String guid = deviceCarActive.guidInput.getText().toString();
        if (TextUtils.isEmpty(guid)) {
            DialogUtils.showToast(deviceCarActive.getMActivity(), "设备终端号不能为空");
            return;
        }
        LocalDataStore.put(deviceCarActive.getMActivity(), "local_data", "device_guid_car", guid);
        DialogUtils.showLoading(deviceCarActive.getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("token", TokenUtils.createToken(AppUtils.getDeviceId(deviceCarActive.getMActivity())));
        deviceCarActive.getMActivity().postRequestWithParams("/obd/userStatus", deviceCarActive.requestCallback,
                params);
    }
}
