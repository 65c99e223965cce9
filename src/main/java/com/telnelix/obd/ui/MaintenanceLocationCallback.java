/*
 * Network callback for the maintenance-point request: a reply goes to owner.handlerJson with a
 * MaintenanceLocationHandler that reaches the screen through this object; failures are ignored.
 */
package com.telnelix.obd.ui;


import com.android.http.NavigationCallback;

class MaintenanceLocationCallback extends NavigationCallback {

	final MaintenanceLocation owner;
	
	MaintenanceLocationCallback(MaintenanceLocation maintenanceLocation){
		this.owner = maintenanceLocation;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
	}

	@Override
	public void onSuccess(String json) {
		owner.handlerJson(json, new MaintenanceLocationHandler(this));
	}
}
