/*
 * Turns a View click on CustomDialog's negative button into a call to the builder's
 * negativeListener with the dialog and BUTTON_NEGATIVE. The builder installs this handler only
 * when negativeListener is set.
 */
package com.telnelix.obd.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener{
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }


}
