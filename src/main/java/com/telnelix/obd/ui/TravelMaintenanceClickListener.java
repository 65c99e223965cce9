package com.telnelix.obd.ui;

import android.view.View;

/**
 * 点最近的保养点：把标记移到那里并显示信息窗
 */
class TravelMaintenanceClickListener implements View.OnClickListener {
	final TravelViewCdc owner;

	TravelMaintenanceClickListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.maintenanceLocation == null) {
			return;
		}
		owner.markerTitle = "保养点";
		owner.markerSnippet = owner.maintenanceLocation.getName();
		owner.addLocationMarker(owner.maintenanceLocation.getLatitude(), owner.maintenanceLocation.getLongitude(), "0");
		owner.currentMarker.showInfoWindow();
	}
}
