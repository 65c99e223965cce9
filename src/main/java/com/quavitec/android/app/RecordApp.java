package com.quavitec.android.app;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application类
 * 
 */
public class RecordApp extends Application {

	@Override
	public void onCreate(){
		super.onCreate();

		// maxMemory is in bytes; a quarter of this value is handed to the config below.
		int memClass = (int) Runtime.getRuntime().maxMemory();

		// create image loader config
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).
				threadPriority(3).
				diskCacheFileNameGenerator(new Md5FileNameGenerator()).
				tasksProcessingOrder(QueueProcessingType.LIFO).
				memoryCacheSize(memClass / 4).
				build();

		// ShareImageBuilder calls ImageLoader.getInstance() later, so this config is set here, before any component
		// runs.
		ImageLoader.getInstance().init(config);
	}
}
