package com.telnelix.obd.ui.activity;

import android.util.Log;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.utils.FileNameUtils;
import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;

import java.io.File;

/**
 * 大图下载回调：成功后记录本地路径（与列表相同的键），在界面线程隐藏保存按钮并弹出下载成功提示
 */
class DownloadCallback extends DownloadEventListener implements Runnable {
    final RecordBigImgActivity activity;

    DownloadCallback(RecordBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(DownloadEvent event, Object obj) {
        switch (event) {
            case Success:
                LocalDataStore.putValue(activity, "recorder_path",
                        FileNameUtils.getFileName(activity.imageUrl), ((File) obj).getAbsolutePath());
                activity.runOnUiThread(this);
                break;
            case Error:
                Log.e("TAG", "--错误---");
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        activity.saveContainer.setVisibility(View.GONE);
        activity.showDownloadSuccess();
    }
}
