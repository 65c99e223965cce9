/*
 * Shows a toast saying Weixin is not installed; because it is a Runnable, it can be posted so that
 * the toast runs on the UI thread.
 */
package com.quavitec.android.ui;

import android.widget.Toast;

class WeChatNotInstalledTask implements Runnable {
    
    final ShareActivity owner;
    
    WeChatNotInstalledTask(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Toast.makeText(owner, "你还没有安装微信哦~", Toast.LENGTH_SHORT).show();
    }
}
