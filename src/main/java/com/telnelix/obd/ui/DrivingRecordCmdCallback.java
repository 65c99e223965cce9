package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Network callback for the remote photo/video command. Success goes to the screen's success(),
 * which shows the tip dialog.
 */
class DrivingRecordCmdCallback extends NavigationCallback {
    final DrivingRecord owner;

    DrivingRecordCmdCallback(DrivingRecord drivingRecord) {
        owner = drivingRecord;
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
