package com.telnelix.obd.ui.activity;

import android.view.KeyEvent;
import android.view.View;

class StoreKeyListener implements View.OnKeyListener {
	final StoreActivity owner;

	StoreKeyListener(StoreActivity context) {
		this.owner = context;
	}

	/**
	 * Back steps through the web history first; returning false lets the host take the key.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& owner.mWebView.canGoBack()) {
			owner.mWebView.goBack();
			return true;
		}
		return false;
	}
}
