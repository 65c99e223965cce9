package com.telnelix.obd.ui;

import android.content.DialogInterface;

class PoiSearchListDismissClickListener implements DialogInterface.OnClickListener {
	final PoiSearchList	owner;

	PoiSearchListDismissClickListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Closes the dialog only. selectedPoi and selectedView keep their values.
		dialog.dismiss();
	}
}
