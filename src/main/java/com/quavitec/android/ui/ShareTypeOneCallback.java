/*
 * Sends the finished share image to Weixin through ShareActivity.shareToWeixin with type 1, using
 * the app name for both text arguments.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.quavitec.android.R;
import com.quavitec.android.share.ShareImageBuilder;

class ShareTypeOneCallback implements ShareImageBuilder.ShareCallback {
    
    final ShareTypeOneClickListener owner;
    
    ShareTypeOneCallback(final ShareTypeOneClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onShareBitmapReady(final Bitmap shareBitmap) {
        Log.d("zh", shareBitmap + "");
        // ShareTypeZeroCallback makes the same call with 0; the type number is the only difference
        // between the two callbacks.
        owner.owner.shareToWeixin(1, shareBitmap,
                owner.owner.getResources().getString(R.string.app_name),
                owner.owner.getResources().getString(R.string.app_name));
    }

}
