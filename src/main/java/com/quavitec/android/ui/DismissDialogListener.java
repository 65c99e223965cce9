/*
 * Closes the dialog it is attached to, whichever button is pressed; the ShareActivity it holds is
 * not used.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    
    final ShareActivity owner;
    
    DismissDialogListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
    }
}
