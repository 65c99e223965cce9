package com.android.update;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final Dialog dialog;

    DownloadClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.startDownload();
        dialog.dismiss();
    }
}
