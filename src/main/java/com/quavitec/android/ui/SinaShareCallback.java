/*
 * Stores the rendered share image in the static ShareActivity.sharedBitmap and opens
 * ShareSinaDetail. The intent carries no extras, so the bitmap is passed only through that static
 * field.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.quavitec.android.share.ShareImageBuilder;

class SinaShareCallback implements ShareImageBuilder.ShareCallback {
    
    final SinaShareClickListener owner;
    
    SinaShareCallback(final SinaShareClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onShareBitmapReady(final Bitmap shareBitmap) {
        Log.d("zh", shareBitmap + "");
        // The field is set before startActivity, so it is in place when the new screen starts.
        ShareActivity.sharedBitmap = shareBitmap;
        final Intent intent = new Intent(owner.owner,
                ShareSinaDetail.class);

        owner.owner.startActivity(intent); 
    }
}
