// Stand-in for the AMap trace SDK's TraceLocation (com.amap.api.trace, not obtainable here): one
// point of a trace to correct.
package com.amap.api.trace;

public class TraceLocation {

    private double latitude;
    private double longitude;

    public TraceLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
