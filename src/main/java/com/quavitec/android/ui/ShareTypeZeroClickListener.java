/*
 * On click, renders ShareActivity's share content into an image and passes it to
 * ShareTypeZeroCallback, which shares it to Weixin with type 0.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.quavitec.android.share.ShareImageBuilder;

import java.util.ArrayList;

class ShareTypeZeroClickListener implements View.OnClickListener {
    
    final ShareActivity owner;
    
    ShareTypeZeroClickListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        ArrayList item = owner.buildShareContent();
        ShareImageBuilder loader = new ShareImageBuilder(owner);
        loader.createShareImage(item, new ShareTypeZeroCallback(this));
                
    }
}
