// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services, not obtainable here). A
// keyword search answers from the place table (PlaceTable): the places whose name or address holds
// a word of the keyword, those holding the most words first, paged as the query asks.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    /**
     * The service's result code for an answered search.
     */
    private static final int SUCCESS = 1000;

    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper with result code 1000 and a result for this query that holds
     * the page of matching places (no distance: the query has no centre) and no suggested cities.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query);
        final Map<PoiItem, Integer> words = new HashMap<PoiItem, Integer>();
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem item : PlaceTable.places()) {
            int n = 0;
            for (String word : query.query.trim().split("\\s+")) {
                n += (item.getTitle() + item.getSnippet()).contains(word) ? 1 : 0;
            }
            if (n > 0) {
                words.put(item, n);
                found.add(item);
            }
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return words.get(b) - words.get(a);
            }
        });
        int from = Math.min(query.pageNum * query.pageSize, found.size());
        result.getPois().addAll(found.subList(from, Math.min(from + query.pageSize, found.size())));
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(result, SUCCESS);
            }
        });
    }

    public static class Query {
        private String query;
        private String ctgr;
        private String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
