/*
 * Finishes a download on the UI thread by showing 已下载 (downloaded) in place of the icon. The first
 * time a URL reaches doneState, it records that state, shows the success dialog and stores the
 * file's absolute path in recorder_path under the URL's file name; getView later checks that path
 * to mark the row downloaded.
 */
package com.telnelix.obd.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.utils.FileNameUtils;

import java.io.File;

class SuccessRunnable implements Runnable {
    final DownloadCallback callback;
    private final Object file;
    private final ImageView icon;
    private final TextView finishText;
    private final String url;
    SuccessRunnable(DownloadCallback callback,Object file, ImageView icon, TextView tv, String url){
        this.callback=callback;
        this.file = file;
        this.icon = icon;
        finishText = tv;
        this.url = url;
    }

    @Override
    public void run() {
        Log.e("TAG", "==下载成功=------==");
        // The event object must be a File.
        File f = (File) file;
        icon.setVisibility(View.GONE);
        finishText.setVisibility(View.VISIBLE);
        finishText.setText("已下载");
        // Unboxing needs a states entry for url; startDownload puts downloadingState before the
        // task exists, so one is present.
        int currentState = callback.adapter.states.get(url);
        // 避免重复回调对话框
        if (callback.adapter.doneState != currentState) {
            callback.adapter.states.put(url,
                                        callback.adapter.doneState);
            // 弹出下载成功的提示框
            callback.adapter.showDownloadDialog();
            LocalDataStore.putValue(callback.adapter.activity, "recorder_path",
                                FileNameUtils.getFileName(url), f.getAbsolutePath());
        }
    }
}
