/*
 * Handles the banner request's reply for a BaseFrameView, parsing the JSON into a HomeBannerBean
 * and passing its data list to the parent's banner hooks. A reply whose result is "0" is handed on
 * and then cached under local_data/banner_data. An empty reply, any other result, or a network
 * failure instead replays that cached copy through onBannerLoaded. If nothing has been cached yet,
 * onBannerEmpty is called.
 */
package com.telnelix.obd.ui.view;

import android.text.TextUtils;

import com.telnelix.obd.bean.HomeBannerBean;
import com.common.storage.prefs.LocalDataStore;
import com.android.http.NavigationCallback;

class BannerResponseHandler extends NavigationCallback {
    final BaseFrameView parent;

    BannerResponseHandler(BaseFrameView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String json) {
        // An empty body is handled like a failed call, so the last good reply is reused and the
        // banner can still show offline.
        if (TextUtils.isEmpty(json)) {
            String localData = LocalDataStore.getString(this.parent.getActivity(), "local_data", "banner_data", null);
            if (localData != null) {
                this.parent.onBannerLoaded(((HomeBannerBean) this.parent.gson.fromJson(localData, HomeBannerBean.class)).getData());
            } else {
                this.parent.onBannerEmpty();
            }
        } else {
            HomeBannerBean bannerConfig = (HomeBannerBean) this.parent.gson.fromJson(json, HomeBannerBean.class);
            // Only result "0" counts as fresh data, and it reaches the view through
            // onBannerLoadFailed; cached replays go through onBannerLoaded instead.
            if ("0".equals(bannerConfig.getResult())) {
                this.parent.onBannerLoadFailed(bannerConfig.getData());
                // The raw JSON is stored only after the view has used it, so within this handler
                // only a reply with result "0" is ever written to the cache.
                LocalDataStore.putValue(this.parent.getActivity(), "local_data", "banner_data", json);
            } else {
                String localData = LocalDataStore.getString(this.parent.getActivity(), "local_data", "banner_data", null);
                if (localData != null) {
                    this.parent.onBannerLoaded(((HomeBannerBean) this.parent.gson.fromJson(localData, HomeBannerBean.class)).getData());
                } else {
                    this.parent.onBannerEmpty();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A network failure uses the same fallback as onSuccess: the cached reply if one exists,
        // otherwise onBannerEmpty.
        String localData = LocalDataStore.getString(this.parent.getActivity(), "local_data", "banner_data", null);
        if (localData != null) {
            this.parent.onBannerLoaded(((HomeBannerBean) this.parent.gson.fromJson(localData, HomeBannerBean.class)).getData());
        } else {
            this.parent.onBannerEmpty();
        }
    }
}
