package com.telnelix.obd.ui.activity;

import com.telnelix.obd.ui.WelfareChromeClient;

/**
 * Chrome client for the valuation page: the welfare page's, on this page's progress bar.
 */
class EvaluateChromeClient extends WelfareChromeClient {
	
	EvaluateChromeClient(EvaluateCarActivity context) {
		super(context.progressBar);
	}
}
