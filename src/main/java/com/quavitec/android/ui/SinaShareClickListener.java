/*
 * On click, renders ShareActivity's share content into an image and hands it to SinaShareCallback,
 * which opens the ShareSinaDetail screen.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.quavitec.android.share.ShareImageBuilder;

import java.util.ArrayList;

class SinaShareClickListener implements View.OnClickListener {

    final ShareActivity owner;

    SinaShareClickListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        ArrayList item = owner.buildShareContent();
        ShareImageBuilder loader = new ShareImageBuilder(owner);
        loader.createShareImage(item, new SinaShareCallback(this));

    }
}
