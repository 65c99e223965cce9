package com.telnelix.obd.ui.activity;

import android.view.View;

/**
 * Title-bar back button: closes the page.
 */
class KaiKaiBackListener implements View.OnClickListener {
	final KaiKaiBaoActivity owner;

	KaiKaiBackListener(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
