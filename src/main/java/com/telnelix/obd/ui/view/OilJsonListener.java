/*
 * Saves the "data" entry of a parsed oil-station result to local_data under mapOilJson for other
 * pages to read. Error results are ignored, so the previously stored value stays.
 */
package com.telnelix.obd.ui.view;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class OilJsonListener implements JsResultCallback {
    final OilJsonCallback callback;

    OilJsonListener(OilJsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        LocalDataStore.putValue(callback.homeView.getActivity(), "local_data", "mapOilJson", result.get("data"));
    }

    @Override
    public void onError(Map<String, String> error) {

    }
}
