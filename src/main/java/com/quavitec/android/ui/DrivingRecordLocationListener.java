package com.quavitec.android.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.common.storage.prefs.LocalDataStore;

class DrivingRecordLocationListener
		implements LocationListener {
	final DrivingRecordActivity	activity;

	DrivingRecordLocationListener(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatusChanged(String provider,
			int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(
			String provider) {
	}

	@Override
	public void onLocationChanged(
			Location location) {
		// Null fixes are ignored.
		if (location != null) {
			try {
				activity.latitude = location
						.getLatitude();
				activity.longitude = location
						.getLongitude();
				// Stores the fix under the current pictureName in the "local_data" store as
				// "lat--lon", for example "31.2--121.5". Any exception here is swallowed, and the
				// coordinates may already have been updated.
				LocalDataStore
						.put(activity,
								"local_data",
								activity.pictureName,
								(String.valueOf(
										activity.latitude)
										+ "--" + String
										.valueOf(activity.longitude)));
				activity.stopLocationUpdates();
			} catch (Exception e) {

			}
		}
	}
}
