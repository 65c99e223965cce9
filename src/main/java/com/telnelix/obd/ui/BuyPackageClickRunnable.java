package com.telnelix.obd.ui;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the page's buy button on the main thread: data is the chosen package's id, which is
 * submitted as an order.
 */
class BuyPackageClickRunnable implements Runnable {
	final BuyWebViewPackage.WebAppInterface bridge;

	private final String data;

	BuyPackageClickRunnable(BuyWebViewPackage.WebAppInterface bridge, String data) {
		this.bridge = bridge;
		this.data = data;
	}

	@Override
	public void run() {
		BuyWebViewPackage owner = bridge.owner;
		DialogUtils.showLoading(owner.getMActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("packageId", data);
		params.put("cardType", owner.getMActivity().getLoginBean().getCardType());
		owner.getMActivity().postRequestWithParams("/tbox/submitOrder", owner.networkCallback, params);
	}
}
