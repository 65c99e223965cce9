package com.telnelix.obd.ui.activity;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;

/**
 * 保存图片：记下点击保存的地址（列表据此在本地文件缺失时继续下载），然后开始下载
 */
class SaveClickListener implements View.OnClickListener {
    final RecordBigImgActivity activity;

    SaveClickListener(RecordBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocalDataStore.putValue(activity, "local_data", "isSaveClick", activity.imageUrl);
        activity.downloadImage();
    }
}
