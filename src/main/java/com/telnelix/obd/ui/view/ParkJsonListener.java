/*
 * Saves the "data" entry of a parsed parking result to local_data under mapParkJson for other
 * pages to read. Error results are ignored, leaving any previously stored value in place.
 */
package com.telnelix.obd.ui.view;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class ParkJsonListener implements JsResultCallback {
    final ParkJsonCallback callback;

    ParkJsonListener(ParkJsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        LocalDataStore.putValue(callback.homeView.getActivity(), "local_data", "mapParkJson", result.get("data"));
    }

    @Override
    public void onError(Map<String, String> error) {

    }
}
