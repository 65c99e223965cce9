// Stand-in for the AMap trace SDK's TraceOverlay (com.amap.api.trace, not obtainable here), over
// the 2D map's AMap. It keeps a trace's status, distance and wait time; it draws nothing.
package com.amap.api.trace;

import com.amap.api.maps2d.AMap;

public class TraceOverlay {

    /**
     * 1 纠偏中, 2 纠偏完成, 3 纠偏失败, 4 not started yet (the state of a new overlay).
     */
    private int traceStatus = 4;
    private int distance;
    private int waitTime;

    public TraceOverlay(AMap map) {
    }

    /**
     * The real overlay moves the camera to the bounds of the points added to it. The callers add
     * no points to the overlay, so there is no span to move to and the camera stays.
     */
    public void zoopToSpan() {
    }

    public int getTraceStatus() {
        return traceStatus;
    }

    public void setTraceStatus(int traceStatus) {
        this.traceStatus = traceStatus;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
