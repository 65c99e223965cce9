package com.telnelix.obd.ui;

import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 显示最近的保养点（列表第一个）
 */
class TravelMaintenanceStationListener implements JsResultCallback {
	final TravelViewCdc owner;

	TravelMaintenanceStationListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		List<MaintenanceLocationBean> list = JsonUtils.parseList(result.get("data"), ArrayList.class,
				MaintenanceLocationBean.class);
		if (!ListUtils.isEmpty(list)) {
			owner.maintenanceLocation = list.get(0);
			owner.maintenanceNameText.setText(owner.maintenanceLocation.getName());
			owner.maintenanceDistanceText.setText("距离" + owner.maintenanceLocation.getDistance() + "米");
		}
	}

	@Override
	public void onError(Map<String, String> result) {
	}
}
