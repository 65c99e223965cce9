// Stand-in for the AMap search SDK's PoiItem (com.amap.api.services, not obtainable here): a place
// of the search stand-in's table (PlaceTable).
package com.amap.api.services.core;

public class PoiItem {

    private String poiId;
    private LatLonPoint point;
    private String title;
    private String snippet;
    private int distance = -1;
    String typeDes = "";

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * Metres from the search centre; -1 when the search had none.
     */
    public int getDistance() {
        return distance;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
