package com.telnelix.obd.ui;

import android.content.Intent;
import android.view.View;

/**
 * Picks one more contact; MainActivity (request code 0) stores it and returns to ShareAdd, whose
 * onResume adds the tag.
 */
class AddContactClickListener implements View.OnClickListener {
	final ShareAdd owner;

	AddContactClickListener(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("vnd.android.cursor.item/phone_v2");
		owner.getMActivity().startActivityForResult(intent, 0);
	}
}
