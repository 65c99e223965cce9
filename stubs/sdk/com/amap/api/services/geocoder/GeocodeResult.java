// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services, not obtainable here).
// The callers use the type only.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
