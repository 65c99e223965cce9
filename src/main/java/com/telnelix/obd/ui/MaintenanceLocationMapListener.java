/*
 * Location callback for the MaintenanceLocation map: a non-null fix posts the maintenance-point
 * request with owner.requestCallback, then turns off locating on the map; a null fix does nothing.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.customView.SimpleMapView;

import java.util.HashMap;
import java.util.Map;

class MaintenanceLocationMapListener implements SimpleMapView.LocationCallback {

	final MaintenanceLocation owner;
	
	MaintenanceLocationMapListener(MaintenanceLocation maintenanceLocation){
		this.owner = maintenanceLocation;
	}
	
	@Override
	public void onLocation(AMapLocation location) {
		if (null != location) {
			Map<String, String> formData = new HashMap<String, String>();
			// The coordinates sent come from the owner's saved fields, not from the location
			// argument.
			formData.put("latitude", owner.savedLatitude);
			formData.put("longitude", owner.savedLongitude);
			owner.getMActivity().postRequestWithParams("/tbox/maintenancePoint", owner.requestCallback, formData);
			owner.mapView.deactivate();
		}
	}
}
