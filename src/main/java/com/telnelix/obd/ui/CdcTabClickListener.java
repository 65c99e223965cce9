package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;

/**
 * 选择CDC：终端类型设为"02"，标签、提示图和提示文字换成CDC的
 */
class CdcTabClickListener implements View.OnClickListener {
    final BindDeviceChoose owner;

    CdcTabClickListener(BindDeviceChoose bindDeviceChoose) {
        owner = bindDeviceChoose;
    }

    @Override
    public void onClick(View v) {
        owner.terminalType = "02";
        owner.cdcLayout.setBackgroundResource(R.drawable.imb_share_right_f);
        owner.linkLayout.setBackgroundResource(R.drawable.imb_share_left);
        owner.cdcText.setTextColor(owner.getResources().getColor(R.color.green));
        owner.linkText.setTextColor(owner.getResources().getColor(R.color.white));
        owner.tipImage.setImageResource(R.drawable.imv_bind_device_cdc);
        owner.nextTipText.setHint(owner.getResources().getString(R.string.tv_bind_cdc_next_tip));
    }
}
