/*
 * Toggles one row's location state when its icon is tapped: "2" becomes "1", and any other state
 * becomes "2"; notifyDataSetChanged then rebuilds the rows with the new icon.
 */
package com.quavitec.android.adapter;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
	final ImageShareAdapter adapter;
	/**
	 * Token captured when the row was built, not reread from the Account at click time.
	 */
	private final String type;
	private final int position;

	LocationClickListener(final ImageShareAdapter adapter, final String type,
			int position) {
		super();
		this.adapter = adapter;
		this.type = type;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ("2".equals(type)) {
			adapter.items.get(position).setToken("1");
			adapter.notifyDataSetChanged();
		} else {
			adapter.items.get(position).setToken("2");
			adapter.notifyDataSetChanged();
		}
	}
	
	
}
