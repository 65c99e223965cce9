/*
 * Click listener on the guide screen that opens the Login fragment through the owner's activity.
 */
package com.telnelix.obd.ui;

import android.view.View;

class GuideLoginClick implements View.OnClickListener {

	final GuideFragment owner;
	
	GuideLoginClick(GuideFragment parent) {
		this.owner = parent;
	}

	@Override
	public void onClick(View v) {
		owner.getMActivity().showFragment(
				Login.class, Login.className, 0, true);
	}
}
