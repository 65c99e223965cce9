package com.telnelix.obd.ui;

import android.view.View;

/**
 * Picks an image to share; MainActivity (request code 4) hands it to ShareAdd.onUriSelected.
 */
class SelectImageClickListener implements View.OnClickListener {
	final ShareAdd owner;

	SelectImageClickListener(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getMActivity().setUriCallback(owner);
		owner.getMActivity().pickImage(4);
	}
}
