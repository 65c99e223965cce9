package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.utils.AsyncLoader;

/**
 * 定位结果：关键字里没写城市时按所在城市搜索
 */
class LocationCallback extends AsyncLoader.LocationListener2 {
	final PoiSearchTravel owner;

	LocationCallback(PoiSearchTravel owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		owner.location = location;
		owner.defaultCity = location.getCity();
	}
}
