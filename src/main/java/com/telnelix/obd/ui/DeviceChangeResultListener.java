/*
 * Handles a parsed status reply for a device change. With user status "1", it stores the typed
 * number as the second meid entry, sets banding status "0" and terminal type "01", saves the bean
 * and shows a self-closing dialog. Error results "-15" and "-16" repost owner.pendingTask after
 * 10000 ms. Other errors toast the server message.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

class DeviceChangeResultListener implements JsResultCallback {
    final DeviceChange owner;

    DeviceChangeResultListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        LoginBean bean = owner.getMActivity().getLoginBean();
        if ("1".equals(bean.getUserStatus())) {
            String existedMeid = bean.getMeid();
            // Only the first entry survives. For example, meid "A,B" with input "C" becomes "A,C",
            // and plain "A" also becomes "A,C".
            String[] meidArray = existedMeid.split(",");

            bean.setMeid(meidArray[0] + ","
                    + owner.deviceNumInput
                    .getText().toString());
            bean.setBandingStatus("0");
            bean.setTerminalType("01");
            owner.getMActivity().saveLoginBean(bean);
            // On success, loading is dismissed only on this branch; the retry branch leaves it as
            // it is.
            DialogUtils.dismissLoading(owner.getMActivity());
            DialogUtils
                    .newAlertBuilder(owner.getMActivity()).setTitle(
                            "CDC激活成功。")
                    .setCancelable(false).setTitleVisible(true)
                    .setMessage("现在就开始体验全新的数字化驾乘生活吧!")
                    .setLineSpacing(6.0F).setPositiveVisible(false).setNegativeVisible(false).dismissDelayed(3000)
                    .setPositiveText("")
                    .setOnDismissListener(new DeviceChangeDismissListener(this)).show2();
        } else {
            // Any status other than "1" runs pendingTask again after 10000 ms.
            owner.handler.postDelayed(owner.pendingTask, 10000);
        }
    }

    @Override
    public void onError(Map<String, String> data) {
        // On error, loading is dismissed before the result is examined, including when the request
        // is retried.
        DialogUtils.dismissLoading(owner.getMActivity());
        String result = data.get("result");
        if ("-15".equals(result) || "-16".equals(result)) {
            owner.handler.postDelayed(owner.pendingTask, 10000);
        } else {
            String message = data.get("message");
            // A null or empty message shows nothing.
            if (null != message && !"".equals(message)) {
                DialogUtils.showToast(owner.getMActivity(),
                        message);
            }
        }
    }
}
