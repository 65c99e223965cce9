/*
 * Writes the share image built by ShareImageBuilder to the DCIM camera folder under a timestamped
 * JPEG name. It then sends code 124 to ShareActivity's handler, and SaveResultHandler turns that
 * code into success toasts.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.quavitec.android.share.ShareImageBuilder;
import com.quavitec.android.util.FileUtil;

class SaveBitmapCallback implements ShareImageBuilder.ShareCallback {
    
    final ShareImageClickListener owner;
    
    /**
     * The same builder that produced the bitmap, used here again to save it.
     */
    private final ShareImageBuilder loader;
    
    SaveBitmapCallback(final ShareImageClickListener owner,
            ShareImageBuilder loader) {
        this.owner = owner;
        this.loader = loader;
    }
    @Override
    public void onShareBitmapReady(final Bitmap shareBitmap) {
        Log.d("zh", shareBitmap + "");
        String dirPath = FileUtil.getDcimCameraPath(owner.owner);
        // The scan broadcast for the folder goes out before the file is written.
        FileUtil.broadcastScanDir(owner.owner, dirPath);
        String fileName = FileUtil.createTimestampJpgName();
        // Passes null where a save callback could go, so nothing is notified when the save
        // finishes.
        loader.saveBitmap(shareBitmap, dirPath + "/" + fileName, null);

        Message msg = Message.obtain();
        // 124 must match the case in SaveResultHandler.
        msg.what = 124;
        owner.owner.handler.sendMessage(msg);
    }
}
