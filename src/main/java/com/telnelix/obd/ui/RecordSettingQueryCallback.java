package com.telnelix.obd.ui;

import android.text.TextUtils;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarStatusBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**
 * 查询记录仪设置：data 为 CarStatusBean，显示车辆状态、防盗等级和报警延时
 */
class RecordSettingQueryCallback extends NavigationCallback implements JsResultCallback {
    final DrivingRecordSetting owner;

    RecordSettingQueryCallback(DrivingRecordSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug(result);
        owner.handlerJson(result, this);
    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        CarStatusBean bean = JsonUtils.parseObject(CarStatusBean.class, data.get("data"));
        if (bean == null) {
            return;
        }
        // 车辆状态：1 启动，2 震动，其余为熄火
        if ("1".equals(bean.getAccStatus())) {
            owner.statusImage.setImageResource(R.drawable.imv_acc_on);
            owner.statusDescText.setText("车辆已启动");
        } else if ("2".equals(bean.getAccStatus())) {
            owner.statusImage.setImageResource(R.drawable.imv_acc_virbate);
            owner.statusDescText.setText("车辆有震动");
        } else {
            owner.statusImage.setImageResource(R.drawable.imv_acc_off);
            owner.statusDescText.setText("车辆已熄火");
        }
        // 防盗等级：3 高，2 中，1 低
        if ("3".equals(bean.getStealLevelValue())) {
            owner.securityGroup.check(R.id.rb_security_high);
        } else if ("2".equals(bean.getStealLevelValue())) {
            owner.securityGroup.check(R.id.rb_security_middle);
        } else if ("1".equals(bean.getStealLevelValue())) {
            owner.securityGroup.check(R.id.rb_security_low);
        }
        // 报警延时（秒），对应选项 "0s"…"60s"
        int index = owner.delayOptions.indexOf(bean.getAlertDelayValue() + "s");
        if (index >= 0) {
            owner.delayWheel.setSelectedIndex(index);
        }
    }

    @Override
    public void onError(Map<String, String> data) {
        String msg = data.get("message");
        if (!TextUtils.isEmpty(msg)) {
            DialogUtils.showToast(owner.getMActivity(), msg);
        }
    }
}
