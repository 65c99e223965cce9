/*
 * Handles the parsed reply to a bind or change. Success stores the returned login data and
 * rewrites the saved meid with the typed number. It then either shows a self-closing success
 * dialog or, when fromSource is set, toasts and opens DeviceChangeSuccess with the number. onError
 * picks between reposting owner.pendingTask and DeviceChangeTipRunnable by owner.mode.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class DeviceChangeBindResultListener implements JsResultCallback {
    final DeviceChange owner;

    DeviceChangeBindResultListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        DialogUtils.dismissLoading(owner.getMActivity());
        // The "local_data" copy and the first save run only when "data" parses to a bean. The meid
        // rewrite below runs either way, on whatever bean the activity holds.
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

        final LoginBean newBean = owner.getMActivity().getLoginBean();
        // With two or more comma-separated entries, only the first is kept and the typed number
        // follows it. For example, "A,B,C" with input "D" becomes "A,D", while "A" becomes just
        // "D".
        String[] meidArray = newBean.getMeid().split(",");
        if (meidArray.length > 1) {
            newBean.setMeid(meidArray[0] + ","
                    + owner.deviceNumInput.getText().toString());
        } else {
            newBean.setMeid(owner.deviceNumInput.getText().toString());
        }
        // Saved a second time so the meid change persists on top of the bean stored above.
        owner.getMActivity().saveLoginBean(newBean);

        if (TextUtils.isEmpty(owner.fromSource)) {
            // Any other case with empty fromSource ends after saving, with no dialog and no
            // navigation.
            if (owner.carBrand != null || ("1".equals(newBean.getUserStatus()) && "0".equals(newBean.getBandingStatus()))) {
                // Cancelling is off and both buttons are hidden, so the dialog closes via the 3000
                // ms delayed dismissal, which clicks toMainButton through its dismiss listener.
                DialogUtils
                        .newAlertBuilder(owner.getMActivity())
                        .setTitle("CDC激活成功。")
                        .setCancelable(false)
                        .setTitleVisible(true)
                        .setMessage("现在就开始体验全新的数字化驾乘生活吧!")
                        .setLineSpacing(6.0F)
                        .setPositiveVisible(false).setNegativeVisible(false)
                        .dismissDelayed(3000)
                        
                        .setPositiveText("")
                        .setOnDismissListener(new DeviceChangeSuccessDismissListener(this))
                        .show2();
            }
        } else {
            DialogUtils.showToast(owner.getMActivity(), "更换成功");
            Bundle bundle = new Bundle();
            bundle.putString("deviceNum", owner.deviceNumInput
                    .getText().toString());
            owner.getMActivity().showFragmentWithArguments(DeviceChangeSuccess.class,
                    DeviceChangeSuccess.TAG, 1, true, bundle);
        }
    }

    @Override
    public void onError(Map<String, String> data) {
        // The first error switches mode to 1 and retries pendingTask after 7000 ms. Later errors
        // show the server message after 5000 ms.
        if (owner.mode == 0) {
            owner.mode = 1;
            owner.handler.postDelayed(owner.pendingTask, 7000);
        } else {
            owner.handler.postDelayed(new DeviceChangeTipRunnable(this, data), 5000);
        }
    }
}
