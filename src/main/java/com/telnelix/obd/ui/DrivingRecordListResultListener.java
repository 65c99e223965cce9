/*
 * Turns a parsed media page into screen state. It reads the first DrivingRecordBean, shows its
 * photo and video counts, resets the list on page 1, and adds a footer once when a later page is
 * empty. It then appends the page's media to owner.mediaItems for the adapter.
 */
package com.telnelix.obd.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.DrivingRecordBean;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.ArrayList;
import java.util.Map;

class DrivingRecordListResultListener implements JsResultCallback {
    /**
     * The footer added for an empty later page, kept so a page 1 reload can remove it.
     */
    private View footerView;
    final DrivingRecord owner;

    DrivingRecordListResultListener(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        String jsonstr = data.get("data");
        Gson gson = new Gson();
        // DrivingRecordTypeToken carries the full generic type, so Gson builds DrivingRecordBean
        // elements.
        ArrayList<DrivingRecordBean> list = gson.fromJson(jsonstr, new DrivingRecordTypeToken(this).getType());
        DrivingRecordBean bean = list.get(0);
        if (null != bean) {
            int imageCount = bean.getImageCount();
            int videoCount = bean.getVideoCount();

            owner.photoNumText.setText(imageCount + "");
            owner.videoNumText.setText(videoCount + "");

            // Page 1 clears old items and removes the footer before the append below, so a refresh
            // replaces the list. Resetting loading lets a later empty page add the footer again.
            if (owner.pageNum == 1) {
                if (bean.getMediaList() == null || bean.getMediaList().isEmpty()) {
                    owner.recordList.setEmptyView(owner.emptyView);
                }
                owner.mediaItems.clear();
                owner.recordList.removeFooterView(footerView);
                owner.loading = false;
                Log.e("TAG", "=====刷新====");
            } else if (bean.getMediaList() == null || bean.getMediaList().size() <= 0){
                // owner.loading stops a second footer from being added when empty pages arrive in
                // a row.
                if (!owner.loading) {
                    footerView = LayoutInflater.from(owner.getMActivity()).inflate(R.layout.list_footview, null);
                    owner.recordList.addFooterView(footerView);
                    owner.loading = true;
                }
            }

            if (owner.mediaItems != null && bean.getMediaList() != null) {
                owner.mediaItems.addAll(bean.getMediaList());
                owner.recordAdapter.setItems(owner.mediaItems);
            }
        }
    }

    @Override
    public void onError(Map<String, String> data) {
        // Steps pageNum back by one unless it is 1, then reuses DrivingRecord.ResultCallback for
        // the error.
        if (owner.pageNum != 1) {
            --owner.pageNum;
        }
        DrivingRecord.ResultCallback taks = owner.new ResultCallback();
        taks.onError(data);
    }
}
