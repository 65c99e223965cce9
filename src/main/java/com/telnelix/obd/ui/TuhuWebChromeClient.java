/*
 * WebChromeClient for WebForTuhu: drives the page progress bar, logs page titles, and asks the
 * user before a page gets geolocation.
 */
package com.telnelix.obd.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.common.log.util.Logger;

class TuhuWebChromeClient extends WebChromeClient {

    final WebForTuhu tuhu;

    TuhuWebChromeClient(WebForTuhu tuhu) {
        this.tuhu = tuhu;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any lower value reshows a hidden bar and sets its value, so a
        // later page load brings it back.
        if (newProgress == 100) {
            tuhu.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == tuhu.progressBar.getVisibility()) {
                tuhu.progressBar.setVisibility(View.VISIBLE);
            }

            tuhu.progressBar.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        Logger.debug("title=" + title);
    }

    /**
     * The prompt is not cancelable, so only the allow or deny button closes it, and each of them
     * answers the callback.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        // The dialog borrows the progress bar's context.
        new AlertDialog.Builder(tuhu.progressBar.getContext())
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means the choice is not retained, so the origin
                        // is asked again next time.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
