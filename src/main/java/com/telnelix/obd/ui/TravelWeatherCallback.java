package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**
 * 天气：data 是一段文字，原样显示
 */
class TravelWeatherCallback extends NavigationCallback {
	final TravelViewCdc owner;

	TravelWeatherCallback(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		Logger.log(content);
		Map<String, String> result = JsonUtils.parseMap(content);
		if (result != null && "0".equals(result.get("result"))) {
			owner.weatherText.setText(result.get("data"));
		}
	}

	@Override
	public void onFailure(Throwable cause, String content) {
		Logger.log(content, new Exception(cause));
	}
}
