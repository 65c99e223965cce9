/*
 * Receives a string-map result, either as a success or as an error.
 */
package com.telnelix.obd.ui.callback;

import java.util.Map;

public interface JsResultCallback {
    void onSuccess(Map<String, String> result);
    void onError(Map<String, String> result);
}
