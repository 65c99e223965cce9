package com.quavitec.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图、分享图片的压缩与保存
 */
public class BitmapUtil {

	private static final int MAX_SIZE_KB = 60;

	/** 逐步降低 jpg 质量，直到小于 60KB */
	public static Bitmap compressToUnder60Kb(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() / 1024 > MAX_SIZE_KB && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] bytes = out.toByteArray();
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** 以 jpg 保存到 dir/fileName */
	public static void saveJpegTo(Context context, Bitmap bitmap, String dir, String fileName) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		writeJpeg(bitmap, new File(folder, fileName));
	}

	/** 保存待分享的图片，返回文件 */
	public static File saveShareImage(Context context, Bitmap bitmap) {
		File file = new File(context.getExternalCacheDir(), "share.jpg");
		writeJpeg(bitmap, file);
		return file;
	}

	private static void writeJpeg(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
