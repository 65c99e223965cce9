/*
 * On click, renders ShareActivity's share content into an image and passes it to
 * ShareTypeOneCallback, which shares it to Weixin with type 1.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.quavitec.android.share.ShareImageBuilder;

import java.util.ArrayList;

class ShareTypeOneClickListener implements View.OnClickListener {
    
    final ShareActivity owner;
    
    ShareTypeOneClickListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        ArrayList item = owner.buildShareContent();
        ShareImageBuilder loader = new ShareImageBuilder(owner);
        loader.createShareImage(item,  new ShareTypeOneCallback(this));
        
    }
}
