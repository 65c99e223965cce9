/*
 * Runnable that opens the info window of the marker it was given, for posting to run later.
 */
package com.telnelix.obd.ui;

import com.amap.api.maps2d.model.Marker;

class MarkerInfoTask implements Runnable {
	final MaintenanceLocation owner;
	private final Marker selectMarker;
	
	MarkerInfoTask(MaintenanceLocation maintenanceLocation, Marker marker){
		this.owner = maintenanceLocation;
		selectMarker = marker;
	}
	
	@Override
	public void run() {
		selectMarker.showInfoWindow();
	}
}
