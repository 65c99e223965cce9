package com.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载与缓存（基于 Universal-Image-Loader）
 * setCacheEnabled / setLoadFlag 只对下一次显示有效，之后恢复默认（都为 true）
 */
public class ImageCache {

	private ImageLoader imageLoader;
	// 本对象显示过的 ImageView，destroy 时只取消它们的任务
	private Map<ImageView, Boolean> views = new WeakHashMap<ImageView, Boolean>();

	private boolean cacheEnabled = true;
	private boolean loadFlag = true;

	public ImageCache(Context context) {
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void resume() {
		imageLoader.resume();
	}

	public void pause() {
		imageLoader.pause();
	}

	/**
	 * 取消本对象未完成的加载（ImageLoader 是全局的，不停止）
	 */
	public void destroy() {
		for (ImageView view : new ArrayList<ImageView>(views.keySet())) {
			imageLoader.cancelDisplayTask(view);
		}
		views.clear();
	}

	/**
	 * 下一次显示是否使用缓存；false 时先删掉该地址的缓存，重新下载且不存缓存（如头像更新）
	 */
	public void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	/**
	 * 下一次显示在加载时是否先清空原图；false 时保留原图直到新图到来
	 */
	public void setLoadFlag(boolean flag) {
		loadFlag = flag;
	}

	public void displayImage(String url, ImageView imageView) {
		if (!cacheEnabled && url != null) {
			MemoryCacheUtils.removeFromCache(url, imageLoader.getMemoryCache());
			DiskCacheUtils.removeFromCache(url, imageLoader.getDiskCache());
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(cacheEnabled)
				.cacheOnDisk(cacheEnabled)
				.resetViewBeforeLoading(loadFlag)
				.build();
		cacheEnabled = true;
		loadFlag = true;
		views.put(imageView, Boolean.TRUE);
		imageLoader.displayImage(url, imageView, options);
	}

	public void display(String url, ImageView imageView) {
		displayImage(url, imageView);
	}

	/**
	 * 只从缓存（内存、磁盘）取图，没有时返回 null
	 */
	public Bitmap getBitmap(String url) {
		if (url == null) {
			return null;
		}
		List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, imageLoader.getMemoryCache());
		for (Bitmap bitmap : bitmaps) {
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}
		File file = DiskCacheUtils.findInCache(url, imageLoader.getDiskCache());
		if (file == null) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
