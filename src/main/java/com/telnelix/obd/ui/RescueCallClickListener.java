package com.telnelix.obd.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnelix.obd.bean.iRoadRescueBean;

/**
 * 电话按钮：拨打该救援服务的电话
 */
class RescueCallClickListener implements View.OnClickListener {
    final RoadRescueList.RescueAdapter adapter;
    final iRoadRescueBean.iRescueBean item;

    RescueCallClickListener(RoadRescueList.RescueAdapter adapter, iRoadRescueBean.iRescueBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL 直接拨出，需要 CALL_PHONE 权限
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getTel()));
        v.getContext().startActivity(intent);
    }
}
