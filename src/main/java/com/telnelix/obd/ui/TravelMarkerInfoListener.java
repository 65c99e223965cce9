package com.telnelix.obd.ui;

import android.text.TextUtils;

import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

/**
 * 车辆位置：在地图上标出并查询那里的天气
 */
class TravelMarkerInfoListener implements JsResultCallback {
	final TravelViewCdc owner;

	TravelMarkerInfoListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		String latitude = result.get("latitude");
		String longitude = result.get("longitude");
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			owner.addLocationMarker(latitude, longitude, "0");
			TravelViewCdc.requestWeatherFor(owner, Double.parseDouble(latitude), Double.parseDouble(longitude));
		} else {
			DialogUtils.showToast(owner.getMActivity(), "当前没有车辆定位信息");
		}
	}

	@Override
	public void onError(Map<String, String> result) {
	}
}
