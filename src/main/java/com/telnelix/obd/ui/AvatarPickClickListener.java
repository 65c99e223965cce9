package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

class AvatarPickClickListener implements View.OnClickListener {
    final MoreMyInfo owner;

    AvatarPickClickListener(MoreMyInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showLongToast(owner.getMActivity(), "请选取头像");

        // The owner is registered as the URI receiver before the picker starts, so the result has
        // a place to go when it returns.
        owner.getMActivity().setUriCallback(owner);
        owner.getMActivity().pickImage(1);
    }
}
