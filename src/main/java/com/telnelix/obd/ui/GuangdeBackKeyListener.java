/*
 * Lets the back key walk back through the GuangdeWebView page history.
 */
package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

class GuangdeBackKeyListener implements View.OnKeyListener {
	final GuangdeWebView owner;
	
	GuangdeBackKeyListener(GuangdeWebView context) {
		this.owner = context;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only a back key-down with history is consumed; anything else returns false for normal
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && owner.webView.canGoBack()) {
			owner.webView.goBack();
			return true;
		}
		return false;
	}
	
}
