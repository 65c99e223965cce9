/*
 * On click, builds the share content, renders it into an image with a new ShareImageBuilder, and
 * hands the result to SaveBitmapCallback, which saves it to the gallery.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.quavitec.android.share.ShareImageBuilder;

import java.util.ArrayList;

class ShareImageClickListener implements View.OnClickListener {
    
    final ShareActivity owner;
    
    ShareImageClickListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ArrayList selectedItem = owner.buildShareContent();
        ShareImageBuilder loader = new ShareImageBuilder(owner);
        // The builder is also passed to the callback, which uses it to save the bitmap.
        loader.createShareImage(selectedItem, new SaveBitmapCallback(this, loader));
        
    }
}
