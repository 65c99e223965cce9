/*
 * Click handler for the dialog's confirm view: it dismisses the dialog, then pops the originating
 * fragment's back stack if one was set, matching the back-key path.
 */
package com.telnelix.obd.ui.widget;

import android.view.View;

class NoEnterDialogClickListener implements android.view.View.OnClickListener {
    final NoEnterDialog dialog;


    NoEnterDialogClickListener(NoEnterDialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.fragment != null) {
            dialog.fragment.getFragmentManager().popBackStack();
        }
    }
}
