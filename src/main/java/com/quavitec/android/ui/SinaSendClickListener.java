/*
 * Checks the text typed in ShareSinaDetail, then shares it to the SINA platform, together with the
 * shared image saved to a file when there is one.
 */
package com.quavitec.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavitec.android.util.BitmapUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

class SinaSendClickListener implements View.OnClickListener {
    
    final ShareSinaDetail owner;
    
    SinaSendClickListener(final ShareSinaDetail owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        File imgFile = null;
        if (TextUtils.isEmpty(owner.contentEdit.getText())) {
            // Duration 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(owner, "请输入分享内容", 0).show();
        } else if (owner.contentEdit.getText().length() > 149) {
            Toast.makeText(owner, "最多支持149个汉字", 0).show();
        } else {
            if (owner.sharedImage != null) {
                // imgFile stays null when there is no image, so the text is shared on its own.
                imgFile = BitmapUtil.saveShareImage(owner, owner.sharedImage);

            }
            owner.shareContent(owner.contentEdit.getText().toString(), imgFile,
                    SHARE_MEDIA.SINA);
        }
    }
}
