/*
 * Task posted by dismissDelayed; it dismisses the builder's dialog only when the builder holds
 * one.
 */
package com.telnelix.obd.utils;

class DialogDismissTask implements Runnable {

  final DialogUtils.AlertDialog2.AlertDialogBuilder builder;

  DialogDismissTask(DialogUtils.AlertDialog2.AlertDialogBuilder builder) {
    this.builder = builder;
  }

  @Override public void run() {
    if (builder.dialog != null) {
      builder.dialog.dismiss();
    }
  }
}
