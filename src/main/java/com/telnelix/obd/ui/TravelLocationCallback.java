package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.telnelix.obd.customView.SimpleMapView;

import java.util.HashMap;
import java.util.Map;

/**
 * 记下手机的最新位置；打开页面后的第一次定位把地图移过去，并查询天气和附近的停车场、加油站、保养点
 */
class TravelLocationCallback implements SimpleMapView.LocationCallback {
	final TravelViewCdc owner;

	TravelLocationCallback(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onLocation(AMapLocation location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		owner.lastLatitude = String.valueOf(latitude);
		owner.lastLongitude = String.valueOf(longitude);
		if (owner.isMapInitialized) {
			owner.isMapInitialized = false;
			owner.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
			TravelViewCdc.requestWeatherFor(owner, latitude, longitude);
			Map<String, String> params = new HashMap<String, String>();
			params.put("latitude", owner.lastLatitude);
			params.put("longitude", owner.lastLongitude);
			owner.getMActivity().postRequestWithParams("/tbox/parkingArea", owner.parkCallback, params);
			owner.getMActivity().postRequestWithParams("/tbox/stations", owner.oilStationCallback, params);
			owner.getMActivity().postRequestWithParams("/tbox/maintenancePoint", owner.maintenanceCallback, params);
		}
	}
}
