/*
 * Runnable that, when run, asks the activity reached through the buy bridge's owner to show the
 * BuyWebViewPackage fragment.
 */
package com.telnelix.obd.ui;

class BuyWebViewLauncher implements Runnable {
	final FlowQuery.BuyBridge buyBridge;

	BuyWebViewLauncher(FlowQuery.BuyBridge buyBridge) {
		this.buyBridge = buyBridge;
	}

	@Override
	public void run() {
		buyBridge.owner.getMActivity().showFragment(BuyWebViewPackage.class, BuyWebViewPackage.TAG, 1, true);
	}
}
