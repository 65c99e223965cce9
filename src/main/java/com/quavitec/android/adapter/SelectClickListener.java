/*
 * Flips the checked flag for one row and redraws the list, so ImageShareAdapter.getView swaps the
 * selection icon.
 */
package com.quavitec.android.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final ImageShareAdapter adapter;
	private final int position;

	SelectClickListener(final ImageShareAdapter adapter,final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Positions beyond checkedStates are ignored, so an empty list makes taps do nothing.
		if (position < adapter.checkedStates.size()) {
			if (adapter.checkedStates.get(position)) {
				adapter.checkedStates.set(position, false);
			} else {
				adapter.checkedStates.set(position, true);
			}
			adapter.notifyDataSetChanged();
		}

	}
}
