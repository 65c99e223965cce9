/*
 * Receives LBSTraceClient results and writes them to SimpleMapView's overlay for the matching
 * request id: 1 while processing, 3 on failure, and 2 on finish with distance and wait time. A
 * finished path is also cached and passed to the view's current route callback. Callbacks for ids
 * with no overlay are ignored.
 */
package com.telnelix.obd.customView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceOverlay;

import java.util.List;

class SimpleTraceListener implements TraceListener {

    final SimpleMapView view;

    SimpleTraceListener(SimpleMapView simpleMapView) {
        this.view = simpleMapView;
    }

    @Override
    public void onTraceProcessing(int requestId, int index, List<LatLng> points) {
        // 轨迹纠偏过程回调
        if (points != null && view.overlays.containsKey(requestId)) {
            TraceOverlay overlay = view.overlays.get(requestId);
            overlay.setTraceStatus(1);
        }
    }

    @Override
    public void onRequestFailed(int requestId, String message) {
        // 轨迹纠偏失败回调
        if (view.overlays.containsKey(requestId)) {
            TraceOverlay overlay = view.overlays.get(requestId);
            overlay.setTraceStatus(3);
        }
    }

    @Override
    public void onFinished(int requestId, List<LatLng> points, int distance, int waitTime) {
        if (view.overlays.containsKey(requestId)) {
            TraceOverlay overlay = view.overlays.get(requestId);
            overlay.setTraceStatus(2);
            overlay.setDistance(distance);
            overlay.setWaitTime(waitTime);
            // The path is cached before the callback runs, so a queryTrace made inside the
            // callback with this id finds it and replays it.
            view.pathCache.put(requestId, points);
            if (view.routeCallback != null) {
                view.routeCallback.onRouteReady(points, requestId);
            }
        }
    }
}
