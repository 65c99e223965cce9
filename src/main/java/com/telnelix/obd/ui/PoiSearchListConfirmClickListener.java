package com.telnelix.obd.ui;

import android.content.DialogInterface;

class PoiSearchListConfirmClickListener implements DialogInterface.OnClickListener {
	final PoiSearchList	owner;

	PoiSearchListConfirmClickListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Uses the selectedView stored by the item click that opened this dialog.
		owner.flyCarImageFrom(owner.selectedView);
	}
}
