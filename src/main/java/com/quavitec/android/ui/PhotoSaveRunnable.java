/*
 * Decodes captured JPEG bytes into a downsampled, optionally rotated bitmap, writes it to the
 * image directory under the activity's pictureName, inserts it into the media store and starts a
 * folder scan. A decode of the bounds alone comes first and gives the image size, which sets the
 * sample size for the real decode. Message 100 goes to the activity's handler at the end in every
 * case, so the handler's message 100 path runs even when no file was written.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.quavitec.android.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PhotoSaveRunnable
		implements Runnable {
	final DrivingRecordActivity.PictureHolder	holder;
	private final byte[]	data;

	PhotoSaveRunnable(
			DrivingRecordActivity.PictureHolder holder,
			byte[] data) {
		this.holder = holder;
		this.data = data;
	}

	@Override
	public void run() {
		String folderPath = FileUtil
				.getImageDir(holder.activity)
				.getPath();
		File file = new File(folderPath,
				holder.activity.pictureName);

		String filePath = file.getPath();
		Bitmap bitmap = null;
		int inSampleSize = 1;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only outWidth and outHeight are filled by this pass; no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(
				data, 0, data.length, options);

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Below, the image height is divided by the display's heightPixels and the image width by
		// its widthPixels.
		int width = holder.activity.getResources()
				.getDisplayMetrics().heightPixels;
		int height = holder.activity.getResources()
				.getDisplayMetrics().widthPixels;

		int heightRatio = (int) Math.ceil(
				options.outHeight / (float) width);
		int widthRatio = (int) Math.ceil(
				options.outWidth / (float) height);

		// Downsampling applies only when both ratios exceed 1 and takes the larger one; a
		// 4000x3000 image on a 1080x1920 display gives heightRatio 2 and widthRatio 4, so
		// inSampleSize is 4.
		if (heightRatio > 1 && widthRatio > 1) {
			if (heightRatio > widthRatio) {
				inSampleSize = heightRatio;
			} else {
				inSampleSize = widthRatio;
			}
		}
		options.inSampleSize = inSampleSize;

		try {
			// A non-zero orientation rotates the bitmap about its centre, and the unrotated copy
			// is recycled once the rotated one exists.
			if (holder.activity.orientation != 0) {
				Bitmap b0 = BitmapFactory.decodeByteArray(
						data, 0, data.length, options);

				Matrix matrix = new Matrix();
				matrix.setRotate(
						holder.activity.orientation,
						(float) b0.getWidth()
								/ 2,
						(float) b0.getHeight()
								/ 2);
				bitmap = Bitmap.createBitmap(b0, 0, 0,
						b0.getWidth(),
						b0.getHeight(), matrix,
						true);
				if (!b0.isRecycled()) {
					b0.recycle();
				}
			} else {
				bitmap = BitmapFactory.decodeByteArray(
						data, 0, data.length, options);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Running out of memory leaves bitmap null, which skips writing entirely.
			bitmap = null;
		}

		if (bitmap != null) {
			// Any existing file with this name is replaced.
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream fileOutputStream = null;

			try {
				file.createNewFile();
				fileOutputStream = new FileOutputStream(file);

				// Re-encodes the bitmap at JPEG quality 50 rather than writing the original bytes.
				bitmap.compress(
						Bitmap.CompressFormat.JPEG,
						50, fileOutputStream);
				fileOutputStream.close();

				try {
					// The title passed is the name after the last slash, slash included, and the
					// description is empty.
					MediaStore.Images.Media
							.insertImage(holder.activity.getApplicationContext().getContentResolver(),
									filePath,
									filePath.substring(
											filePath.lastIndexOf("/"),
											filePath.length()),
									"");

					// Scans the folder path, not the single file.
					MediaScannerConnection
							.scanFile(holder.activity.getApplicationContext(),
									new String[] {
											folderPath },
									null,
									new MediaScanCompletedListener(this));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			// The bitmap is recycled after the write attempt, whether or not the write succeeded.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		holder.activity.handler.sendEmptyMessage(
				100);
	}
}
