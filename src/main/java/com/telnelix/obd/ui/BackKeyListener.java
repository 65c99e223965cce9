package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final MemberDetail owner;

    BackKeyListener(MemberDetail owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key is consumed only on ACTION_DOWN when history exists. ACTION_UP and the
        // no-history case return false, which lets default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && owner.webView.canGoBack()) {
            owner.webView.goBack();
            return true;
        }

        return false;
    }
}
