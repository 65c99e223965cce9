// Stand-in part of the AMap search SDK (com.amap.api.services, not obtainable here): the place table
// that the POI search and reverse geocoding stand-ins answer from, /places.tsv on the class path (the
// backend stand-in's places, stubs/server/data). Each place with an address is a PoiItem whose type
// follows its kind.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceTable {

    /** kind in the table, the type description the search service gives such a place */
    private static final String[][] TYPES = {
            {"station", "汽车服务;加油站"}, {"park", "交通设施服务;停车场"},
            {"maint", "汽车维修;汽车综合维修"}, {"repairer", "汽车销售;汽车4S店"},
    };

    private PlaceTable() {
    }

    /** The places that have an address, in the table's order. */
    public static List<PoiItem> places() {
        List<PoiItem> list = new ArrayList<PoiItem>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlaceTable.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                // kind code name address latitude longitude phone extra
                String[] f = line.split("\t", -1);
                if (line.startsWith("#") || f.length < 6 || f[3].isEmpty()) {
                    continue;
                }
                PoiItem item = new PoiItem(f[1], new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5])), f[2], f[3]);
                for (String[] t : TYPES) {
                    if (t[0].equals(f[0])) {
                        item.typeDes = t[1];
                    }
                }
                list.add(item);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
