package com.telnelix.obd.ui;

import android.view.View;

/**
 * Removes the picked image, so the share goes without it.
 */
class DeleteClickListener implements View.OnClickListener {
	final ShareAdd owner;

	DeleteClickListener(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.avatarContainer.setTag(null);
		owner.avatarContainer.setVisibility(View.GONE);
	}
}
