package com.telnelix.obd.ui.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 单击图片关闭页面
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final RecordBigImgActivity activity;

    PhotoTapListener(RecordBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
