package com.telnelix.obd.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.common.log.util.Logger;

/**
 * Chrome client for the welfare page (and, through EvaluateChromeClient, the valuation page): drives
 * the progress bar, logs titles and asks the user about geolocation.
 */
public class WelfareChromeClient extends WebChromeClient {
	
	final ProgressBar progressBar;
	
	WelfareChromeClient(EverydayWelfare context) {
		this(context.progressBar);
	}

	public WelfareChromeClient(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The bar hides at 100 and reappears on the next load's first progress update.
		if (progress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (View.GONE == progressBar.getVisibility()) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(progress);
		}

		super.onProgressChanged(view, progress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Logger.log("title=" + title);
	}
	
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// The dialog is built on the progress bar's context.
		new AlertDialog.Builder(progressBar.getContext())
				.setMessage(origin + " 请求获取您的位置")
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Grants this origin without retaining the choice, so the prompt comes
						// back next time.
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					// Dismissing the dialog counts as a refusal, so the callback is answered on
					// every path.
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
