package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * 附近保养点：结果交给 maintenancestationListener
 */
class TravelMaintenanceCallback extends NavigationCallback {
	final TravelViewCdc owner;

	TravelMaintenanceCallback(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		Logger.log(content);
		owner.handlerJson(content, owner.maintenancestationListener);
	}

	@Override
	public void onFailure(Throwable cause, String content) {
		Logger.log(content, new Exception(cause));
	}
}
