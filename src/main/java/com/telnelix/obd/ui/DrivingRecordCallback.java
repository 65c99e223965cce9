/*
 * Receives the raw driving record list reply. Success logs it, dismisses loading and passes it to
 * handlerJson with mediaListCallback. Failure dismisses loading, logs the error and shows a toast.
 */
package com.telnelix.obd.ui;

import android.util.Log;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class DrivingRecordCallback extends NavigationCallback {
    final DrivingRecord owner;

    DrivingRecordCallback(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("TAG", result + "====");
        DialogUtils.dismissLoading(owner.getMActivity());

        owner.handlerJson(result, owner.mediaListCallback);
    }

    /**
     * Unlike DrivingRecordPageCallback, a failure here leaves pageNum unchanged.
     */
    @Override
    public void onFailure(Throwable throwable, String result) {
        DialogUtils.dismissLoading(owner.getMActivity());

        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
