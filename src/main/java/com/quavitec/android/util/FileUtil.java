package com.quavitec.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 行车记录仪的文件工具：照片/视频目录、文件名、空间、复制删除。
 * 照片和视频目录的文件（夹）名是毫秒时间戳。
 */
public class FileUtil {

	/** 照片目录，外部存储不可用时为 null */
	public static File getImageDir(Context context) {
		return context.getExternalFilesDir("image");
	}

	/** 视频目录（每次录制一个子目录），外部存储不可用时为 null */
	public static File getVideoDir(Context context) {
		return context.getExternalFilesDir("video");
	}

	/** 系统相册目录 DCIM/Camera */
	public static String getDcimCameraPath(Context context) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/** 通知媒体库扫描该目录 */
	public static void broadcastScanDir(Context context, String dir) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dir))));
	}

	/**
	 * 目录下的文件（夹）名，按名字即录制的先后排列；目录不存在时返回 null
	 * 
	 * @param includeDirs false 时只列文件
	 */
	public static List<String> listDirectory(String path, boolean includeDirs) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return null;
		}
		List<String> names = new ArrayList<String>();
		for (File file : files) {
			if (includeDirs || file.isFile()) {
				names.add(file.getName());
			}
		}
		Collections.sort(names);
		return names;
	}

	/** 文件或目录（含子目录）的大小，KB */
	public static long getDirSizeKb(File file) {
		return getSize(file) / 1024;
	}

	private static long getSize(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

	/** 外部存储剩余空间，KB */
	public static long getExternalFreeSpaceKb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes() / 1024;
	}

	/** 删除文件或整个目录 */
	public static void deleteRecursively(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteRecursively(f);
			}
		}
		file.delete();
	}

	public static void copyFile(String from, String to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/** 当前时间的毫秒数，作文件（夹）名 */
	public static String currentTimeString() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** 以当前时间命名的 jpg 文件名 */
	public static String createTimestampJpgName() {
		return appendJpgExtension(currentTimeString());
	}

	public static String appendJpgExtension(String name) {
		return name + ".jpg";
	}

	/** 去掉扩展名的文件名 */
	public static String plainName(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/** 图片压缩为 jpg 字节 */
	public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
