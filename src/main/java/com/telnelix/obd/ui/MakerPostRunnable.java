package com.telnelix.obd.ui;

import android.graphics.BitmapFactory;

import com.telnelix.obd.utils.FileUtils;

import java.io.File;

/**
 * Shows the map screenshot that MyShareDetail saved before the contact was picked; it is the
 * image shared with the location unless the user picks another one.
 */
class MakerPostRunnable implements Runnable {
	final ShareAdd owner;

	MakerPostRunnable(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		File screenshot = FileUtils.getCacheFile("temp.jpg");
		if (screenshot.exists()) {
			owner.imageFile = screenshot;
			owner.makerView.setImageBitmap(BitmapFactory.decodeFile(screenshot.getPath()));
		}
	}
}
