package com.telnelix.obd.ui;

import android.text.TextUtils;

import com.telnelix.obd.utils.AlipayHelper;
import com.telnelix.obd.utils.PayResult;

class AlipayResultCallback implements AlipayHelper.PayCallback {
    final MemberPayOrder owner;

    AlipayResultCallback(MemberPayOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(PayResult payResult) {
        // Only the status "9000" counts as success. Any other status, including null
        // (TextUtils.equals handles null), goes to the failure path.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            owner.showPaySuccess();
        } else {
            owner.showPayFailure();
        }
    }
}
