package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

class ViolateClickListener implements View.OnClickListener {
    final MessageCenter owner;

    ViolateClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The list opens only when the level is neither "1" nor "2". A null level also opens it.
        // Level "1" or "2" shows the alert.
        if (!"1".equals(owner.loginBean.getVipLevel())
                && !"2".equals(owner.loginBean.getVipLevel())) {
            Bundle bundle = new Bundle();
            bundle.putString("messageTypeId", (String) owner.illegalLayout.getTag());
            owner.getMActivity().showFragmentWithArguments(ViolateMessageList.class, ViolateMessageList.TAG, 1, true, bundle);
        } else {
            // The alert cannot be cancelled by back or outside taps, so the user must press one of
            // its two buttons.
            DialogUtils.newAlertBuilder(owner.getMActivity())
                    .setCancelable(false)
                    .setMessage("此项业务需要订购会员套餐方可使用")
                    .setNegativeText("知道了")
                    .setPositiveText("现在订购")
                    .setNegativeListener(new NoopClickListener(this))
                    .setPositiveListener(new BuyClickListener(this))
                    .show2();
        }
    }
}
