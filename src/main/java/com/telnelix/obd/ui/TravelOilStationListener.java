package com.telnelix.obd.ui;

import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 显示最近的加油站（列表第一个）
 */
class TravelOilStationListener implements JsResultCallback {
	final TravelViewCdc owner;

	TravelOilStationListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		List<OilStationBean> list = JsonUtils.parseList(result.get("data"), ArrayList.class, OilStationBean.class);
		if (!ListUtils.isEmpty(list)) {
			owner.oilStation = list.get(0);
			owner.oilStationNameText.setText(owner.oilStation.getName());
			owner.oilStationDistanceText.setText("距离" + owner.oilStation.getDistance() + "米");
		}
	}

	@Override
	public void onError(Map<String, String> result) {
	}
}
