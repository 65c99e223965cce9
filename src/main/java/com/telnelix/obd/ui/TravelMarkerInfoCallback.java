package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * 车辆位置：结果交给 markerInfoListener
 */
class TravelMarkerInfoCallback extends NavigationCallback {
	final TravelViewCdc owner;

	TravelMarkerInfoCallback(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		Logger.log(content);
		owner.handlerJson(content, owner.markerInfoListener);
	}

	@Override
	public void onFailure(Throwable cause, String content) {
		Logger.log(content, new Exception(cause));
	}
}
