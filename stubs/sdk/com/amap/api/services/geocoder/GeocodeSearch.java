// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services, not obtainable here).
// Reverse geocoding answers the address of the place in the place table (PlaceTable) nearest the
// point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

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
     * Answers on the main looper with result code 0 and the nearest place's address as the
     * formatted address.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = null;
        float[] metres = new float[1];
        float least = Float.MAX_VALUE;
        for (PoiItem item : PlaceTable.places()) {
            Location.distanceBetween(query.getPoint().getLatitude(), query.getPoint().getLongitude(),
                    item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), metres);
            if (metres[0] < least) {
                least = metres[0];
                nearest = item;
            }
        }
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(nearest.getSnippet()));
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
