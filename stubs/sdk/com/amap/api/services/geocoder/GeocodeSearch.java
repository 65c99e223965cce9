// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services, not obtainable here).
// There is no geocoding service: every lookup answers the way the service answers when it finds
// no address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {

    /**
     * The result code of an answered lookup, as this SDK's callers check it (RegeocodeListener
     * takes 0, the search SDK's older success code).
     */
    private static final int SUCCESS = 0;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper with result code 0 and a result whose address has no formatted
     * address.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress());
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onRegeocodeSearched(result, SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
