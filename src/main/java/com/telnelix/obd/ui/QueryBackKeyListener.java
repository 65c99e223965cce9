/*
 * Back-key listener that takes the FlowQuery web view back one page when it has history, and
 * otherwise leaves the key unhandled.
 */
package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

class QueryBackKeyListener implements View.OnKeyListener {
	final FlowQuery owner;
	
	QueryBackKeyListener(FlowQuery context) {
		this.owner = context;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& owner.mWebView.canGoBack()) {
			owner.mWebView.goBack();
			return true;
		} else {
			return false;
		}
	}
	
}
