/*
 * Switches ShareActivity between edit mode, which shows the delete button, and normal mode, which
 * shows the add, cancel and share controls. After each switch the adapter is told the new mode and
 * redrawn.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.quavitec.android.R;
import com.quavitec.android.adapter.ImageShareAdapter;

class EditModeClickListener implements View.OnClickListener {
    
    final ShareActivity owner;
    
    EditModeClickListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (owner.editMode) {
            owner.editText.setText("编辑");
            owner.editMode = false;
            owner.deleteButton.setVisibility(View.GONE);
            owner.addPictureButton.setVisibility(View.VISIBLE);
            owner.cancelText.setVisibility(View.VISIBLE);
            owner.rl_share.setVisibility(View.VISIBLE);
            // The add button is restored only when fewer than 8 images are selected; with 8 it
            // keeps whatever state it already had.
            if (owner.selectedImages.size() < 8) {
                owner.addPictureButton.setBackgroundResource(R.color.green);
                owner.addPictureButton.setOnClickListener(owner.addPictureListener);
            }
        } else {
            // Check marks are cleared when edit mode starts, so no earlier selection carries over.
            owner.resetCheckStates();
            owner.editMode = true;
            owner.editText.setText("取消");
            owner.deleteButton.setVisibility(View.VISIBLE);
            owner.addPictureButton.setVisibility(View.GONE);
            owner.cancelText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the share area's space in the layout.
            owner.rl_share.setVisibility(View.INVISIBLE);
        }

        ((ImageShareAdapter) owner.adapter).setEditMode(owner.editMode);
        owner.adapter.notifyDataSetChanged();
    }
}
