package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * 附近加油站：结果交给 oilStationListener
 */
class TravelOilStationCallback extends NavigationCallback {
	final TravelViewCdc owner;

	TravelOilStationCallback(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		Logger.log(content);
		owner.handlerJson(content, owner.oilStationListener);
	}

	@Override
	public void onFailure(Throwable cause, String content) {
		Logger.log(content, new Exception(cause));
	}
}
