/*
 * Saves a JPEG of the frame of RecordPlayer's current clip into the app's image folder under a
 * timestamped name, then confirms with a toast.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.quavitec.android.util.BitmapUtil;
import com.quavitec.android.util.FileUtil;

class RecordPlayerScreenshotListener implements View.OnClickListener {

    final RecordPlayer owner;

    RecordPlayerScreenshotListener(final RecordPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        // When currentIndex is past the last path, no capture is taken and the lastFrame already
        // stored is saved instead.
        if (owner.currentIndex < owner.videoPaths.size()) {
            Bitmap bitmap = owner.captureFrame(owner.videoPaths
                    .get(owner.currentIndex));
            // The compressed frame is kept in lastFrame, so a later click can save it again.
            owner.lastFrame = BitmapUtil.compressToUnder60Kb(bitmap);

        }
        String folder = FileUtil.getImageDir(owner).getPath();// 获取路径
        String fileName = FileUtil.createTimestampJpgName();// 生成图片名称
        BitmapUtil.saveJpegTo(owner, owner.lastFrame, folder, fileName);// 保存图片

        // This toast is shown whatever saveJpegTo did.
        Toast.makeText(owner, "截屏成功", Toast.LENGTH_SHORT).show();
        
    }
}
