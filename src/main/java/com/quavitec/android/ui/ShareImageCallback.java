package com.quavitec.android.ui;

import android.graphics.Bitmap;

import com.quavitec.android.share.ShareImageBuilder;

class ShareImageCallback implements ShareImageBuilder.SaveCallback {
    
    final ShareActivity owner;
    
    private final int position;
    private final String summary;
    private final String title;
    private final String path;
    
    ShareImageCallback(final ShareActivity owner, int position, String path, String title,
            String summary) {
        this.owner = owner;
        this.position = position;
        this.path = path;
        this.title = title;
        this.summary = summary;
    }
    
    @Override
    public void onSaveComplete(final Bitmap bitmap, final boolean result) {
        // If the save fails, nothing is shared and no message is shown. Posting to ll_share_platform
        // runs the share on the UI thread with the values captured here.
        if (result) {
            owner.ll_share_platform.post(owner.new WeixinShareTask(position, path, title, summary));
        }
    }
    
}
