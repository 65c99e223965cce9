package com.telnelix.obd.ui.activity;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Drives the progress bar; a file input on the page asks the user for a photo (camera or
 * gallery), and the chosen file goes back to the page through filePathCallback.
 */
class KaiKaiChromeClient extends WebChromeClient {
	final KaiKaiBaoActivity owner;

	KaiKaiChromeClient(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			owner.progressBar.setVisibility(View.GONE);
		} else {
			if (View.GONE == owner.progressBar.getVisibility()) {
				owner.progressBar.setVisibility(View.VISIBLE);
			}
			owner.progressBar.setProgress(progress);
		}
		super.onProgressChanged(view, progress);
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
		owner.filePathCallback = uploadFile;
		owner.showPickDialog();
	}
}
