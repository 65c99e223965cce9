/*
 * Waits for the first usable location fix, then places the park markers from owner.parkList and
 * deactivates the map view.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.customView.SimpleMapView;

class ParkMapCarLocationListener implements SimpleMapView.LocationCallback {
	final ParkMapCar	owner;

	ParkMapCarLocationListener(ParkMapCar owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLocation(AMapLocation aMapLocation)
	{
		// A null fix is skipped without calling deactivate, so the map view keeps waiting for a
		// later callback.
		if (aMapLocation == null)
		{
			return;
		}
		owner.addParkMarkers(owner.parkList);
		owner.mapView.deactivate();
	}
}
