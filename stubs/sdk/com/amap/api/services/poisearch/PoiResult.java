// Stand-in for the AMap search SDK's PoiResult (com.amap.api.services, not obtainable here): the
// answer to one query: the page of places found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
    private final List<SuggestionCity> suggestionCities = new ArrayList<SuggestionCity>();

    PoiResult(PoiSearch.Query query) {
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
