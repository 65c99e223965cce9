/*
 * Starts a download when a row's download icon is clicked. It reads the URL that getView stored as
 * the icon's tag, marks that URL as clicked, and looks up the row's icon and finish text by it. If
 * the network is up it passes the photo or video URL to startDownload; otherwise it only shows a
 * short toast.
 */
package com.telnelix.obd.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelix.obd.utils.download.core.manager.net.NetworkUtils;

class DownloadClickListener implements View.OnClickListener {

    private final int position;
    final DrivingRecordAdapter adapter;

    DownloadClickListener(DrivingRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // getView tags the icon with the image URL for photos (type "1") and the video URL
        // otherwise, so this tag keys all the adapter's URL maps.
        String currentUrl = (String) v.getTag();
        // The flag is set at click time, before the download result is known, and even when there
        // is no network; the media click listeners pass it on as isDownload.
        adapter.downloadedFlags.put(currentUrl, true);
        final ImageView downloadIcon = (ImageView) adapter.downloadIcons.get(currentUrl);
        final TextView downloadFinish = (TextView) adapter.finishTexts.get(currentUrl);
        // Type "1" is a photo; any other type is treated as a video.
        if (adapter.mediaItems.get(position).getMediaType().equals("1")) {

            if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
                adapter.startDownload(adapter.mediaItems.get(position), (adapter.mediaItems.get(position).getImageUrl()),
                                      downloadFinish, downloadIcon);
                Log.e("TAG", "下载照片");
            } else {
                Toast.makeText(adapter.activity, "当前网络不给力", Toast.LENGTH_SHORT).show();
            }
        } else {

            if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
                adapter.startDownload(adapter.mediaItems.get(position), (adapter.mediaItems.get(position).getVideoUrl()),
                                      downloadFinish, downloadIcon);
                Log.e("TAG", "下载视频");
            } else {
                Toast.makeText(adapter.activity, "当前网络不给力", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
