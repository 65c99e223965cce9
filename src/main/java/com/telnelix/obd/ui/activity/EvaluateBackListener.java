package com.telnelix.obd.ui.activity;

import android.view.View;

/**
 * Title-bar back button: closes the page.
 */
class EvaluateBackListener implements View.OnClickListener {
	final EvaluateCarActivity owner;

	EvaluateBackListener(EvaluateCarActivity context) {
		this.owner = context;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
