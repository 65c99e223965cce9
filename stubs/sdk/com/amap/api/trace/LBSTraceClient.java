// Stand-in for the AMap trace SDK's LBSTraceClient (com.amap.api.trace, not obtainable here).
// There is no correction service: a query answers with the points unchanged.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    /**
     * Answers on the main looper through listener.onFinished with the given points uncorrected,
     * the distance along them in metres and a wait time of 0. type (the coordinate type) is not
     * used, since nothing is converted.
     */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int type,
            final TraceListener listener) {
        final List<LatLng> points = new ArrayList<LatLng>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        float metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        final int distance = Math.round(metres);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinished(lineID, points, distance, 0);
            }
        });
    }
}
