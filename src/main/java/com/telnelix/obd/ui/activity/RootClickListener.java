package com.telnelix.obd.ui.activity;

import android.view.View;

/**
 * 点击大图以外的区域关闭页面
 */
class RootClickListener implements View.OnClickListener {
    final RecordBigImgActivity activity;

    RootClickListener(RecordBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
