/*
 * Handles the splash-image reply on Main: when result is "0" it reads url from the nested data
 * JSON and, if not empty, loads that image through the activity's image cache and saves the URL as
 * splash_bg_url; failures are only logged.
 */
package com.telnelix.obd.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.JsonUtils;
import com.android.http.NavigationCallback;

import java.util.Map;

class SplashCallback extends NavigationCallback {
	final Main owner;
	
	SplashCallback(Main main){
		this.owner = main;
	}
	
	@Override
	public void onSuccess(String json) {
		Logger.log("json:"+json);
		Map<String, String> result = JsonUtils.parseMap(json);
		if (result != null && "0".equals(result.get("result"))) {
			String info = result.get("data");
			Map<String, String> data = JsonUtils.parseMap(info);
			String url = data.get("url");
			if (!TextUtils.isEmpty(url)) {
				// The ImageView is never attached; it only serves as the target passed to
				// displayImage.
				ImageView im = new ImageView(owner.getMActivity());
				owner.getMActivity().getImageCache().displayImage(url, im);
				LocalDataStore.put(owner.getMActivity(), "local_data", "splash_bg_url", url);
			}
		}
	}
	@Override
	public void onFailure(Throwable error, String message) {
		Logger.log(message, new Exception(error));
	}
}
