package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.customView.SimpleMapView;

/**
 * 定位成功后标出维修点并停止定位；没有定位结果时不停，等下一次。
 */
class CarLocationCallback implements SimpleMapView.LocationCallback {
	final MaintenanceLocationCar	owner;

	CarLocationCallback(MaintenanceLocationCar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLocation(AMapLocation aMapLocation)
	{
		if (aMapLocation == null)
		{
			return;
		}
		owner.addMarkers(owner.beans);
		owner.mapView.deactivate();
	}
}
