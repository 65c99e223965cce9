package com.telnelix.obd.ui;


import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * buyFlag picks the meaning: 0 is the product list (year, member and WIFI groups, in this order),
 * 1 a submitted order, which opens the payment page.
 */
class BuyPackageResultCallback implements JsResultCallback {

	final BuyPackage owner;

	BuyPackageResultCallback(final BuyPackage owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		if (owner.buyFlag == 0) {
			try {
				JSONArray groups = new JSONArray(result.get("data"));
				owner.yearJson = groups.getJSONObject(0);
				owner.memberJson = groups.getJSONObject(1);
				owner.wifiJson = groups.getJSONObject(2);
				owner.yearNameView.setText(owner.yearJson.getString("name"));
				owner.yearContentView.setText(owner.yearJson.getString("content"));
				owner.memberNameView.setText(owner.memberJson.getString("name"));
				owner.memberContentView.setText(owner.memberJson.getString("content"));
				owner.wifiNameView.setText(owner.wifiJson.getString("name"));
				owner.wifiContentView.setText(owner.wifiJson.getString("content"));
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			owner.yearGridView.setAdapter(owner.yearAdapter);
			owner.memberGridView.setAdapter(owner.memberAdapter);
			owner.wifiGridView.setAdapter(owner.wifiAdapter);
		} else {
			owner.buyFlag = 0;
			Map<String, String> data = JsonUtils.parseMap(result.get("data"));
			// 支付页从本地数据读订单，和订单列表一样
			LocalDataStore.put(owner.getMActivity(), "local_data", "orderName", data.get("orderName"));
			LocalDataStore.put(owner.getMActivity(), "local_data", "orderNum", data.get("orderNum"));
			LocalDataStore.put(owner.getMActivity(), "local_data", "orderAmount", data.get("orderAmount"));
			owner.getMActivity().showFragment(MemberPayOrder.class, MemberPayOrder.TAG, 1, true);
		}
	}

	@Override
	public void onError(Map<String, String> result) {
		owner.buyFlag = 0;
		DialogUtils.newAlertBuilder(owner.getMActivity()).setCancelable(false).setMessage(result.get("message"))
				.setNegativeVisible(false).setPositiveText("我知道了").show2();
	}
}
