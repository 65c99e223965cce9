// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services, not obtainable here).
// The formatted address is the address of the place nearest the point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
