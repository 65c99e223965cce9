/*
 * Close-view click handler; it dismisses whichever ControlDialog the static instance currently
 * holds, not necessarily the stored field.
 */
package com.telnelix.obd.utils;

import android.view.View;

class ControlCloseListener implements View.OnClickListener {

  final DialogUtils.ControlDialog dialog;

  ControlCloseListener(DialogUtils.ControlDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    DialogUtils.ControlDialog.dismiss2();
  }
}
