/*
 * Close button handler that calls finish on the PackageDialog it was built with.
 */
package com.telnelix.obd.ui;

import android.view.View;

class PackageDialogCloseClick implements View.OnClickListener {

    final PackageDialog dialog;

    PackageDialogCloseClick(final PackageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }
}
