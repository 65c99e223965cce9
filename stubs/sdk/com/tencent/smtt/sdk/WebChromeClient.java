// Stand-in for the Tencent X5 SDK's WebChromeClient (com.tencent.smtt.sdk, not obtainable here);
// WebView hands android.webkit's progress and file-chooser requests on to it.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * A page's file input asks for a file; uploadFile must get the chosen file's Uri, or null.
     * Not overridden, nothing is chosen.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }
}
