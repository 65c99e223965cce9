package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;

/**
 * 选择带屏终端：终端类型设为"01"，标签、提示图和提示文字换成带屏终端的
 */
class LinkTabClickListener implements View.OnClickListener {
    final BindDeviceChoose owner;

    LinkTabClickListener(BindDeviceChoose bindDeviceChoose) {
        owner = bindDeviceChoose;
    }

    @Override
    public void onClick(View v) {
        owner.terminalType = "01";
        owner.cdcLayout.setBackgroundResource(R.drawable.imb_share_right);
        owner.linkLayout.setBackgroundResource(R.drawable.imb_share_left_f);
        owner.linkText.setTextColor(owner.getResources().getColor(R.color.green));
        owner.cdcText.setTextColor(owner.getResources().getColor(R.color.white));
        owner.tipImage.setImageResource(R.drawable.imv_bind_device_link);
        owner.nextTipText.setHint(owner.getResources().getString(R.string.tv_bind_link_next_tip));
    }
}
