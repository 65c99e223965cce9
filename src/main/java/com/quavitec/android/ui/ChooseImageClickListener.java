/*
 * Opens ChooseImageListActivity for a result when clicked, and tells it how many images the share
 * already holds.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.view.View;

class ChooseImageClickListener implements View.OnClickListener {
    
    final ShareActivity owner;
    
    ChooseImageClickListener(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        
        Intent mIntent = new Intent();
        mIntent.setClass(owner, ChooseImageListActivity.class);
        // The count is sent as a String, not an int, under "shareSize"; three selected images send
        // "3".
        mIntent.putExtra("shareSize", String.valueOf(owner.selectedImages.size()));
        // The result comes back to ShareActivity under owner.REQUEST_CODE.
        owner.startActivityForResult(mIntent, owner.REQUEST_CODE);

    }
}
