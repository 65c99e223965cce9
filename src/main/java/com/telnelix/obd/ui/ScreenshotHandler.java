package com.telnelix.obd.ui;

import android.os.Handler;
import android.os.Message;

import com.common.log.util.Logger;

class ScreenshotHandler extends Handler {
    final MyShareDetail owner;

    ScreenshotHandler(MyShareDetail owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value matches no case and is ignored without a log entry.
        switch (msg.what) {
            case 0:
                Logger.info("截屏成功");
                break;
            case 1:
                Logger.info("截屏失败");
                break;
            case 2:
                Logger.info("创建截屏文件失败");
                break;
        }
    }
}
