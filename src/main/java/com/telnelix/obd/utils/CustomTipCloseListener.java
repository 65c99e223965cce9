/*
 * Close-icon click handler; it calls the static dismiss3, which acts on the current
 * CustomTipDialog instance.
 */
package com.telnelix.obd.utils;

import android.view.View;

class CustomTipCloseListener implements View.OnClickListener {

  final DialogUtils.CustomTipDialog dialog;

  CustomTipCloseListener(DialogUtils.CustomTipDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    DialogUtils.CustomTipDialog.dismiss3();
  }
}
