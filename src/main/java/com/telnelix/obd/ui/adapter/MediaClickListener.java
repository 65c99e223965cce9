/*
 * Opens the full view of a tapped record. Type "2" starts VideoPlayerActivity with the video URL,
 * the creation time and the download-clicked flag. Any other type starts RecordBigImgActivity with
 * the image URL and creation time.
 */
package com.telnelix.obd.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelix.obd.ui.activity.RecordBigImgActivity;
import com.telnelix.obd.ui.activity.VideoPlayerActivity;

class MediaClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (adapter.mediaItems.get(position).getMediaType().equals("2")) {
            // 视频
            adapter.intent = new Intent(adapter.activity, VideoPlayerActivity.class);
            adapter.intent.putExtra("video_url", adapter.mediaItems.get(position).getVideoUrl());
            adapter.intent.putExtra("videoTime", adapter.mediaItems.get(position).getCreateTime());
            // isDownload is the flag DownloadClickListener sets on click, false from setItems
            // until then.
            adapter.intent.putExtra("isDownload", adapter.downloadedFlags.get(adapter.mediaItems.get(position).getVideoUrl()));
            adapter.activity.startActivity(adapter.intent);
        } else {
            // 照片
            adapter.intent = new Intent(adapter.activity, RecordBigImgActivity.class);
            adapter.intent.putExtra("img_url", adapter.mediaItems.get(position).getImageUrl());
            adapter.intent.putExtra("imageTime", adapter.mediaItems.get(position).getCreateTime());
            adapter.activity.startActivity(adapter.intent);
        }
    }

    private final int position;
    final DrivingRecordAdapter adapter;

    MediaClickListener(DrivingRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
