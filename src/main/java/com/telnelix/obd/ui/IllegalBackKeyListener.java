/*
 * Back-key listener that steps the IllegalCommission web view back through its history instead of
 * leaving the screen.
 */
package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

class IllegalBackKeyListener implements View.OnKeyListener {
	final IllegalCommission owner;
	
	IllegalBackKeyListener(IllegalCommission illegalCommission){
		this.owner = illegalCommission;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key-up events and a back press with no history return false and reach normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& owner.webView.canGoBack()) {
			owner.webView.goBack();
			return true;
		} else {
			return false;
		}
	}
	
}
