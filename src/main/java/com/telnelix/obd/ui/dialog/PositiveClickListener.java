/*
 * Turns a View click on CustomDialog's positive button into a call to the builder's
 * positiveListener with the dialog and BUTTON_POSITIVE. The builder installs this handler only
 * when positiveListener is set.
 */
package com.telnelix.obd.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener{
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }


}
