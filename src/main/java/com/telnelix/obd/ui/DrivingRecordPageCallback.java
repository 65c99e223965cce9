/*
 * Receives a raw driving record page reply. Success logs it, dismisses loading and passes it to
 * handlerJson with downCmdCallback. Failure steps pageNum back unless it is 1, dismisses loading,
 * logs the error and toasts.
 */
package com.telnelix.obd.ui;

import android.util.Log;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class DrivingRecordPageCallback extends NavigationCallback {
    final DrivingRecord owner;
    DrivingRecordPageCallback(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("TAG", result + "====");
        DialogUtils.dismissLoading(owner.getMActivity());

        owner.handlerJson(result, owner.downCmdCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        if (owner.pageNum != 1) {
            --owner.pageNum;
        }
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
