/*
 * Enforces a 255-character cap on one row's description EditText: beforeTextChanged keeps a copy
 * of the text, and afterTextChanged either refreshes the "n/255" counter and stores the text as
 * the row Account's name, or shows a toast and restores that copy.
 */
package com.quavitec.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class DescriptionWatcher implements TextWatcher {
	String pre;
	final ImageShareAdapter adapter;
	private final ImageShareAdapter.ImageShareHolder holder;
	/**
	 * Row index fixed when the watcher is built; it indexes adapter.items directly.
	 */
	private final int position;

	DescriptionWatcher(final ImageShareAdapter adapter, final ImageShareAdapter.ImageShareHolder holder,
			final int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		pre = "";
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		pre = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		String dec = s.toString();
		// Example: typing a 256th character fails this test, so the 255-character copy is put
		// back.
		if (dec.length() <= 255) {
			int temLen = dec.length();
			holder.countView.setText(String.valueOf(temLen) + "/255");
			adapter.items.get(position).setName(dec);
		} else {
			Toast.makeText(adapter.context, "最多输入255个字符", Toast.LENGTH_SHORT)
					.show();
			// setText calls beforeTextChanged again, which overwrites pre
			String previous = pre;
			// The restored text re-enters afterTextChanged within the limit, which refreshes the
			// counter.
			holder.descriptionEdit.setText(previous);
			adapter.items.get(position).setName(previous);
		}
	}
}
