package com.telnelix.obd.ui;

import android.view.View;

/**
 * 点最近的加油站：把标记移到那里并显示信息窗
 */
class TravelOilStationClickListener implements View.OnClickListener {
	final TravelViewCdc owner;

	TravelOilStationClickListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.oilStation == null) {
			return;
		}
		owner.markerTitle = "加油站";
		owner.markerSnippet = owner.oilStation.getName();
		owner.addLocationMarker(owner.oilStation.getLatitude(), owner.oilStation.getLongitude(), "0");
		owner.currentMarker.showInfoWindow();
	}
}
