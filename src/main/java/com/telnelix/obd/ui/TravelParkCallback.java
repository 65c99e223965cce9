package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * 附近停车场：结果交给页面的 success()，显示最近的一个
 */
class TravelParkCallback extends NavigationCallback {
	final TravelViewCdc owner;

	TravelParkCallback(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		Logger.log(content);
		owner.handlerJson(content, null);
	}

	@Override
	public void onFailure(Throwable cause, String content) {
		Logger.log(content, new Exception(cause));
	}
}
