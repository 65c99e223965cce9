/*
 * Dialog button handler that only dismisses its dialog; it changes no list state and sends no
 * request.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final ViolateMessageList list;

    DismissDialogClickListener(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
