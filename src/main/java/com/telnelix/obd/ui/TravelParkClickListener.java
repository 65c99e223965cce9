package com.telnelix.obd.ui;

import android.view.View;

/**
 * 点最近的停车场：把标记移到那里并显示信息窗
 */
class TravelParkClickListener implements View.OnClickListener {
	final TravelViewCdc owner;

	TravelParkClickListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.park == null) {
			return;
		}
		owner.markerTitle = "停车场";
		owner.markerSnippet = owner.park.getName();
		// coordinate 为“经度,纬度”
		String[] coordinate = owner.park.getCoordinate().split(",");
		owner.addLocationMarker(coordinate[1], coordinate[0], "0");
		owner.currentMarker.showInfoWindow();
	}
}
