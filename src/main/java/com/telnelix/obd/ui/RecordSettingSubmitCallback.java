package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 提交设置的回调：成功时由页面的 success() 显示服务器返回的提示
 */
class RecordSettingSubmitCallback extends NavigationCallback {
    final DrivingRecordSetting owner;

    RecordSettingSubmitCallback(DrivingRecordSetting owner) {
        this.owner = owner;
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
