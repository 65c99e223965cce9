package com.telnelix.obd.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import com.telnelix.obd.bean.iRoadRescueBean;

/**
 * 点击救援项标题：展开或折叠说明和电话，箭头随之翻转
 */
class RescueFoldClickListener implements View.OnClickListener {
    final RoadRescueList.RescueAdapter adapter;
    final iRoadRescueBean.iRescueBean item;
    final ImageView arrowView;
    final RelativeLayout bottomLayout;

    RescueFoldClickListener(RoadRescueList.RescueAdapter adapter, iRoadRescueBean.iRescueBean item,
            ImageView arrowView, RelativeLayout bottomLayout) {
        this.adapter = adapter;
        this.item = item;
        this.arrowView = arrowView;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public void onClick(View v) {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            ViewHelper.setRotation(arrowView, 0);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            ViewHelper.setRotation(arrowView, 180);
        }
    }
}
