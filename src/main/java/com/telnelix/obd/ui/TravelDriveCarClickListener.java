package com.telnelix.obd.ui;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;

/**
 * 回到标记的位置；还没有标记时不动
 */
class TravelDriveCarClickListener implements View.OnClickListener {
	final TravelViewCdc owner;

	TravelDriveCarClickListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.currentMarker != null) {
			owner.aMap.moveCamera(CameraUpdateFactory.newLatLng(owner.currentMarker.getPosition()));
			owner.currentMarker.showInfoWindow();
		}
	}
}
