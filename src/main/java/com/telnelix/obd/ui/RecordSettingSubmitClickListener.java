package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交记录仪设置：防盗等级（3 高，2 中，1 低）和报警延时秒数，键名与查询结果相同
 */
class RecordSettingSubmitClickListener implements View.OnClickListener {
    final DrivingRecordSetting owner;

    RecordSettingSubmitClickListener(DrivingRecordSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        int checkedId = owner.securityGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_security_high) {
            params.put("stealLevelValue", "3");
        } else if (checkedId == R.id.rb_security_middle) {
            params.put("stealLevelValue", "2");
        } else if (checkedId == R.id.rb_security_low) {
            params.put("stealLevelValue", "1");
        }
        String delay = owner.delayOptions.get(owner.delayWheel.getSelectedIndex());
        params.put("alertDelayValue", delay.substring(0, delay.length() - 1));
        DialogUtils.showLoading(owner.getMActivity());
        owner.getMActivity().postRequestWithParams("/obd/remoteControlSet",
                new RecordSettingSubmitCallback(owner), params);
    }
}
