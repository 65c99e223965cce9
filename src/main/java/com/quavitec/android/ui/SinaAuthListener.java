/*
 * Handles each stage of authorization for ShareSinaDetail: toasts on start, failure and cancel,
 * and on a success that carries a uid it asks the owner to fetch user info for the platform. Every
 * outcome that ends without that fetch calls callback.onDone when a callback was given.
 */
package com.quavitec.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.log.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
    
    final ShareSinaDetail owner;
    /**
     * This stored platform is what gets passed to fetchUserInfo, not the media handed to each
     * stage.
     */
    private final SHARE_MEDIA platform;
    private final ShareSinaDetail.ShareCallback callback;
    
    SinaAuthListener(final ShareSinaDetail owner, final ShareSinaDetail.ShareCallback callback,
            final SHARE_MEDIA platform) {
        this.owner = owner;
        this.callback = callback;
        this.platform = platform;
    }
    
    @Override
    public void a(final SHARE_MEDIA media) {
        // Only a toast is shown at the start; the callback is not told.
        Toast.makeText(owner, "开始授权", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void a(final com.umeng.socialize.a.a_2 error, final SHARE_MEDIA media) {
        Logger.logError("授权异常", error);
        Toast.makeText(owner, "授权失败", Toast.LENGTH_SHORT).show();
        // The callback may be null; the null checks let the flow run without one.
        if (callback != null) {
            callback.onDone();
        }
    }
    
    @Override
    public void a(final Bundle values, final SHARE_MEDIA media) {
        // A Bundle with a non-empty "uid" counts as success, and the callback is passed on to
        // fetchUserInfo, which continues the flow.
        if (values != null && !TextUtils.isEmpty(values.getString("uid"))) {
            owner.fetchUserInfo(platform, callback);
        } else {
            Logger.log("授权完成，但Bundle为" + values);
            Toast.makeText(owner, "授权失败", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onDone();
            }
        }
    }
    
    @Override
    public void b(final SHARE_MEDIA media) {
        Toast.makeText(owner, "您已取消授权", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onDone();
        }
    }
}
