package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The delete key on a contact tag removes the tag and its contact.
 */
class TagKeyListener implements View.OnKeyListener {
	final ShareAdd owner;
	private final EditText tagView;

	TagKeyListener(ShareAdd owner, EditText tagView) {
		this.owner = owner;
		this.tagView = tagView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			owner.contacts.remove(tagView.getText().toString());
			owner.tagContainer.removeView(tagView);
			return true;
		}
		return false;
	}
}
