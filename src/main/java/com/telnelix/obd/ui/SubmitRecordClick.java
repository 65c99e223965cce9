/*
 * Checks the add-record form and, when every check passes, posts the new maintenance or repair
 * record. The checks run in a fixed order and stop at the first failure with a toast, so the user
 * sees one problem at a time. The request goes to /tbox/addMaintenanceAndRepair with the record's
 * cityCallback handling the reply.
 */
package com.telnelix.obd.ui;

import android.text.TextUtils;
import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class SubmitRecordClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    SubmitRecordClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        // kmEdit holds the mileage or, for repairs, the content text; it is checked only for being
        // empty and for having at most 7 characters, never for digits.
        if (TextUtils.isEmpty(this.record.kmEdit.getText())) {
            DialogUtils.showToast(this.record.getMActivity(), "请输入保养里程");
        } else if (TextUtils.isEmpty(this.record.moneyEdit.getText())) {
            DialogUtils.showToast(this.record.getMActivity(), "请输入保养费用");
        } else if (!TextUtils.isDigitsOnly(this.record.moneyEdit.getText())) {
            DialogUtils.showToast(this.record.getMActivity(), "保养金额必须为数字");
        } else if (this.record.kmEdit.getText().length() > 7) {
            DialogUtils.showToast(this.record.getMActivity(), "您输入的保养里程过大");
        } else if (this.record.moneyEdit.getText().length() > 7) {
            DialogUtils.showToast(this.record.getMActivity(), "您输入的保养金额过大");
        } else if (TextUtils.isEmpty(this.record.cityText.getText())) {
            DialogUtils.showToast(this.record.getMActivity(), "请选择城市");
        } else if (TextUtils.isEmpty(this.record.dateText.getText())) {
            DialogUtils.showToast(this.record.getMActivity(), "请选择日期");
        } else {
            String repairerName = "";
            // Visibility 0 is View.VISIBLE. A visible typed-name field means another shop, so
            // repairerCode is cleared and the name is either the typed text or a default label
            // when the field is blank.
            if (this.record.otherServiceEdit.getVisibility() == 0) {
                if (TextUtils.isEmpty(this.record.otherServiceEdit.getText())) {
                    repairerName = "其他维修厂";
                    this.record.repairerCode = "";
                } else {
                    repairerName = this.record.otherServiceEdit.getText().toString();
                    this.record.repairerCode = "";
                }
            } else {
                // In this branch repairerCode keeps whatever RepairerItemClick or
                // RepairerDataHandler last set.
                repairerName = this.record.serviceText.getText().toString();
            }
            // Repair records send the text as content, maintenance records as mileage
            String totalKilometers = "";
            String content = "";
            if ("03".equals(this.record.maintainType)) {
                content = this.record.kmEdit.getText().toString();
            } else {
                totalKilometers = this.record.kmEdit.getText().toString();
            }
            DialogUtils.showLoading(this.record.getMActivity());
            Map<String, String> param2 = new HashMap<>();
            param2.put("type", this.record.maintainType);
            param2.put("totalKilometers", totalKilometers);
            param2.put("price", this.record.moneyEdit.getText().toString());
            param2.put("date", this.record.dateText.getText().toString());
            param2.put("repairerName", repairerName);
            param2.put("repairerCode", this.record.repairerCode);
            param2.put("content", content);
            this.record.getMActivity().postRequestWithParams("/tbox/addMaintenanceAndRepair", this.record.cityCallback, param2);
        }
    }
}
