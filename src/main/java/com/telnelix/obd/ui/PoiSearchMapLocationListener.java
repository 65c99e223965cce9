/*
 * On the first non-null location fix, it refreshes the POI markers, moves the pager back to
 * currentIndex and deactivates the map view; null fixes are ignored.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.customView.SimpleMapView;

class PoiSearchMapLocationListener implements SimpleMapView.LocationCallback {
	final PoiSearchMap	owner;

	PoiSearchMapLocationListener(PoiSearchMap owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLocation(AMapLocation aMapLocation)
	{
		if (aMapLocation == null)
		{
			return;
		}
		// Markers are updated before the pager moves, so the page change happens after the markers
		// for poiList are in place.
		owner.updateMarkers(owner.poiList);
		owner.viewPager.setCurrentItem(owner.currentIndex);
		owner.mapView.deactivate();
	}
}
