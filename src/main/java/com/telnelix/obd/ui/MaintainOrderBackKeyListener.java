/*
 * Back-key listener that moves the MaintainOrder web view back one page while it has history;
 * otherwise false lets the key reach normal back handling.
 */
package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

class MaintainOrderBackKeyListener implements View.OnKeyListener {
	final MaintainOrder owner;
	
	MaintainOrderBackKeyListener(MaintainOrder context) {
		this.owner = context;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& owner.orderWebView.canGoBack()) {
			owner.orderWebView.goBack();
			return true;
		} else {
			return false;
		}
	}
	
}
