/*
 * Handles the parsed activation result. Success dismisses loading, copies the returned login
 * fields into "local_data" and the saved login bean, then toasts and opens Main. Error schedules
 * ActivationTipRunnable 5000 ms later.
 */
package com.telnelix.obd.ui;

import android.os.Handler;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class DeviceActivationResultListener implements JsResultCallback {
    final DeviceActivation owner;

    DeviceActivationResultListener(DeviceActivation deviceActivation) {
        owner = deviceActivation;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        DialogUtils.dismissLoading(owner.getMActivity());
        // When "data" does not parse to a bean, nothing is stored, but the toast and the switch to
        // Main still run.
        LoginBean bean = JsonUtils.parseObject(LoginBean.class, data.get("data"));
        if (null != bean) {
            LocalDataStore.put(owner.getMActivity(), "local_data", "mineStatus",
                    bean.getMineStatus());
            LocalDataStore.put(owner.getMActivity(), "local_data",
                    "shareStatus", bean.getShareStatus());
            LocalDataStore.put(owner.getMActivity(), "local_data",
                    "messageNum", bean.getMessageNum());
            LocalDataStore.put(owner.getMActivity(), "local_data",
                    "friendShareNum", bean.getFriendShareNum());
            owner.getMActivity().saveLoginBean(bean);
        }
        DialogUtils.showToast(owner.getMActivity(), "激活成功");
        owner.getMActivity().showFragment(Main.class, Main.className, 1, true);
    }

    @Override
    public void onError(Map<String, String> data) {
        // Replaces any Handler the owner held before. A plain new Handler() binds to the calling
        // thread's Looper, so onError must run on a thread that has one.
        owner.handler = new Handler();
        owner.handler.postDelayed(new ActivationTipRunnable(this), 5000);
    }
}
