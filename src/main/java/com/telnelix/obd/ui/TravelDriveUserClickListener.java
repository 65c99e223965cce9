package com.telnelix.obd.ui;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

/**
 * 回到手机的位置（最近一次定位）；还没有定位时不动
 */
class TravelDriveUserClickListener implements View.OnClickListener {
	final TravelViewCdc owner;

	TravelDriveUserClickListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.lastLatitude != null && owner.lastLongitude != null) {
			owner.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
					Double.parseDouble(owner.lastLatitude), Double.parseDouble(owner.lastLongitude))));
		}
	}
}
