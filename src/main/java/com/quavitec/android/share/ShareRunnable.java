/*
 * Runs on the thread started by createShareImage. It copies the record list and has the owner draw
 * it at a fixed content width of 400 pixels, which yields a 440-pixel-wide image.
 */
package com.quavitec.android.share;

import android.graphics.Paint;

import com.quavitec.android.record.model.RecordBase;

import java.util.ArrayList;

class ShareRunnable implements Runnable {
	final ShareImageBuilder owner;
	private final ShareImageBuilder.ShareCallback callback;
	private final ArrayList records;

	ShareRunnable(ShareImageBuilder owner, ArrayList records, ShareImageBuilder.ShareCallback callback) {
		this.owner = owner;
		this.records = records;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.drawRecords(new ArrayList<RecordBase>(records), new Paint(), callback, 400);
	}
}
