/*
 * Tells the user that a save of the share image has finished; it reacts only to what 124 and
 * ignores every other message.
 */
package com.quavitec.android.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;
import com.quavitec.android.util.ToastHelper;

class SaveResultHandler extends Handler {
    
    final ShareActivity owner;
    
    SaveResultHandler(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 124: {
                String path = FileUtil.getDcimCameraPath(owner);
                // One save produces two notices: a plain toast naming the DCIM camera folder, then
                // a ToastHelper toast with the success icon.
                Toast.makeText(owner, "图片已保存至" + path + "文件夹", Toast.LENGTH_SHORT)
                        .show();
                ToastHelper.showToast(owner, "成功保存到本机",
                        R.drawable.imv_tip_success);
            }
                break;
        }
        
    }
}
