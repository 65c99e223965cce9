// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services, not obtainable here).
// The geocoding stand-in finds no address, so the formatted address stays null.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String formatAddress;

    RegeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
