package com.telnelix.obd.ui.activity;

import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs off the main thread: checks that the score page (stored "kaikaibaoqingqiu") answers, and
 * loads it; otherwise loads the stored error page ("kaikaibaocuowu").
 */
class KaiKaiLoadRunnable implements Runnable {
	final KaiKaiBaoActivity owner;

	KaiKaiLoadRunnable(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public void run() {
		String url = LocalDataStore.getString(owner, "local_data", "kaikaibaoqingqiu");
		String pageUrl = LocalDataStore.getString(owner, "local_data", "kaikaibaocuowu");
		if (url != null) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					pageUrl = url;
				}
				conn.disconnect();
			} catch (IOException e) {
				Logger.log("kaikaibao: " + url, e);
			}
		}
		final String loadUrl = pageUrl;
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadUrl != null) {
					owner.webView.loadUrl(loadUrl);
				}
			}
		});
	}
}
