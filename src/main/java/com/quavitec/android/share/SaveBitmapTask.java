/*
 * Writes a bitmap as PNG to a path on the thread that runs it, deleting any existing file first.
 * It then reports to an optional callback: false if an Exception stops the write, true otherwise.
 * Any other Throwable is also reported as false and then rethrown.
 */
package com.quavitec.android.share;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

class SaveBitmapTask implements Runnable {
	final ShareImageBuilder owner;
	private final String path;
	private final ShareImageBuilder.SaveCallback callback;
	private final Bitmap bitmap;

	SaveBitmapTask(ShareImageBuilder owner, String path, ShareImageBuilder.SaveCallback callback, Bitmap bitmap) {
		this.owner = owner;
		this.path = path;
		this.callback = callback;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 does not change the output. The true
				// reported below means only that no exception was raised here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {

			if (null != callback) {
				callback.onSaveComplete(bitmap, false);
			}
			return;

		} catch (Throwable t) {

			if (null != callback) {
				callback.onSaveComplete(bitmap, false);
			}
			throw t;

		}

		if (null != callback) {
			callback.onSaveComplete(bitmap, true);
		}
	}
}
