/*
 * When deletion is confirmed, removes the checked images from ShareActivity's selection, clears
 * the check marks, redraws the grid and re-enables the add button if there is room.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

import com.quavitec.android.R;
import com.quavitec.android.adapter.ImageShareAdapter;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    
    final ShareActivity owner;
    
    DeleteConfirmListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // removeAll drops every entry equal to a checked image, so duplicates of a checked image
        // go as well.
        owner.selectedImages.removeAll(owner.checkedImamgeResList);
        for (int i = 0; i < owner.selectedImages.size(); i++) {
            if (((ImageShareAdapter)owner.adapter).checkedStates.get(i)) {
                ((ImageShareAdapter)owner.adapter).checkedStates.set(i, false);
            }
        }
        owner.resetCheckStates();
        owner.adapter.notifyDataSetChanged();
        // Fewer than 8 images leaves room for another: deleting 2 of 8 leaves 6, which restores
        // the green add button and its listener.
        if (owner.selectedImages.size() < 8) {
            owner.addPictureButton.setBackgroundResource(R.color.green);
            owner.addPictureButton.setOnClickListener(owner.addPictureListener);
        }
    }
}
