/*
 * Receives the raw network reply for the customer service screen. Success dismisses the loading
 * dialog and passes the text to handlerJson with no result callback. Failure dismisses it, logs
 * the error and shows a toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class CustomerServiceCallback extends NavigationCallback {
    final CustomerService owner;

    CustomerServiceCallback(CustomerService customerService) {
        owner = customerService;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissLoading(owner.getMActivity());

        owner.handlerJson(result, null);

    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        DialogUtils.dismissLoading(owner.getMActivity());

        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
