// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services, not obtainable here). There
// is no search service: every search answers the way the service answers when it finds nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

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
     * no items and no suggested cities.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query);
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
