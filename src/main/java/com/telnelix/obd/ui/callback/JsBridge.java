/*
 * Declares a bridge that handles JSON text and reports string-map results.
 */
package com.telnelix.obd.ui.callback;

import java.util.Map;

public interface JsBridge {
    void success(Map<String, String> result);
    void handlerJson(String json, final JsResultCallback callback);
}
