package com.telnelix.obd.ui.activity;

import android.view.View;

/**
 * Title-bar back button: closes the page.
 */
class StoreBackListener implements View.OnClickListener {
	final StoreActivity owner;

	StoreBackListener(StoreActivity context) {
		this.owner = context;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
