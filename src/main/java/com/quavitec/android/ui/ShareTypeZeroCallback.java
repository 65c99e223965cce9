/*
 * Sends the finished share image to Weixin through ShareActivity.shareToWeixin with type 0, using
 * the app name for both text arguments.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.quavitec.android.R;
import com.quavitec.android.share.ShareImageBuilder;

class ShareTypeZeroCallback implements ShareImageBuilder.ShareCallback {
    
    final ShareTypeZeroClickListener owner;
    
    ShareTypeZeroCallback(final ShareTypeZeroClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onShareBitmapReady(final Bitmap shareBitmap) {
        Log.d("zh", shareBitmap + "");
        // ShareTypeOneCallback makes the same call with 1; the type number is the only difference
        // between the two callbacks.
        owner.owner.shareToWeixin(0, shareBitmap,
                owner.owner.getResources().getString(R.string.app_name),
                owner.owner.getResources().getString(R.string.app_name));
    }

}
