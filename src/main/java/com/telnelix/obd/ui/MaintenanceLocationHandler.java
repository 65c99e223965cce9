/*
 * Applies a maintenance-point reply to the MaintenanceLocation screen: it parses the data field
 * into beans, refills the saved list, picks the selected point, adds the markers, and fills the
 * info panel and marker fields from that point.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MaintenanceLocationHandler implements JsResultCallback {
	final MaintenanceLocationCallback owner;
	
	MaintenanceLocationHandler(MaintenanceLocationCallback m){
		this.owner = m;
	}
	
	@Override
	public void onSuccess(Map<String, String> data) {
		List<MaintenanceLocationBean> maintenancePoints = JsonUtils
				.parseList(data.get("data"), ArrayList.class,
						MaintenanceLocationBean.class);
		// An empty list returns early, leaving the earlier points, markers and panel untouched.
		if (ListUtils.isEmpty(maintenancePoints) || maintenancePoints.size() <= 0) {
			return;
		}
		// The list is cleared and refilled in place, so the same savedBeans object is kept.
		owner.owner.savedBeans.clear();
		owner.owner.savedBeans.addAll(maintenancePoints);
		// Selects the point whose name matches firstBean; with duplicate names the last match
		// wins, and with none selectedIndex is kept while it is still in range.
		for (int i = 0; i < owner.owner.savedBeans.size(); i++) {
			if (null != owner.owner.firstBean && owner.owner.savedBeans.get(i).getName().equals(owner.owner.firstBean.getName())) {
				owner.owner.selectedIndex = i;
			}
		}
		// E.g. selectedIndex 4 from an earlier list of five, a new list of three and no name
		// match: the index resets to 0.
		if (owner.owner.selectedIndex >= owner.owner.savedBeans.size()) {
			owner.owner.selectedIndex = 0;
		}
		owner.owner.addMarkers(owner.owner.savedBeans);
		// selectedIndex is below the new list size here.
		MaintenanceLocationBean selectedBean = owner.owner.savedBeans.get(owner.owner.selectedIndex);

		owner.owner.parkNameView.setText(selectedBean.getName());
		owner.owner.parkAddressView.setText(selectedBean.getAddress());
		owner.owner.parkDistanceView.setText(selectedBean.getDistance());
		owner.owner.markerAddress = selectedBean.getAddress();
		owner.owner.markerLongitude = selectedBean.getLongitude();
		owner.owner.markerLatitude = selectedBean.getLatitude();
	}
	
	@Override
	public void onError(Map<String, String> data) {
		
	}
}
