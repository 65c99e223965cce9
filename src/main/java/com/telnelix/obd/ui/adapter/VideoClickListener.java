/*
 * Starts VideoPlayerActivity for the row whose play icon was tapped, passing the item's video URL
 * and its download-clicked flag. Unlike MediaClickListener, it passes no creation time and doesn't
 * check the type; getView shows the play icon only on non-photo rows.
 */
package com.telnelix.obd.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelix.obd.ui.activity.VideoPlayerActivity;

class VideoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        adapter.intent = new Intent(adapter.activity, VideoPlayerActivity.class);
        adapter.intent.putExtra("video_url", adapter.mediaItems.get(position).getVideoUrl());
        adapter.intent.putExtra("isDownload", adapter.downloadedFlags.get(adapter.mediaItems.get(position).getVideoUrl()));
        adapter.activity.startActivity(adapter.intent);
    }

    private final int position;
    final DrivingRecordAdapter adapter;

    VideoClickListener(DrivingRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
