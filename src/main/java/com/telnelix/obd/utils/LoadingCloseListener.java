/*
 * Close-icon click handler; it dismisses the shared LoadingDialog instance only if that instance
 * is showing.
 */
package com.telnelix.obd.utils;

import android.view.View;

class LoadingCloseListener implements View.OnClickListener {

  final DialogUtils.LoadingDialog dialog;

  LoadingCloseListener(DialogUtils.LoadingDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    DialogUtils.LoadingDialog.dismiss4();
  }
}
