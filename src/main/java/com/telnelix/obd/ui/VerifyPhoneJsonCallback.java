/*
 * Network callback for VerifyPhone: both outcomes dismiss the loading indicator; success logs the
 * JSON and passes it to phone.handlerJson with no listener, failure logs the error and shows a
 * network-failure toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class VerifyPhoneJsonCallback extends NavigationCallback {

    final VerifyPhone phone;

    VerifyPhoneJsonCallback(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(phone.getMActivity());
        Logger.debug(json);
        phone.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(phone.getMActivity());
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(phone.getMActivity(), "当前网络不给力");
    }
}
