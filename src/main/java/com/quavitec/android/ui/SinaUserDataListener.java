/*
 * Receives the user-info result that follows authorization in ShareSinaDetail. On status 200 with
 * data, it stores the SINA screen name under "sso_data"/"sina" and passes the info to the
 * callback; otherwise it warns of a poor network and ends the flow with onDone.
 */
package com.quavitec.android.ui;

import android.widget.Toast;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class SinaUserDataListener implements SocializeListeners.UMDataListener {
    
    final ShareSinaDetail owner;
    private final SHARE_MEDIA platform;
    private final ShareSinaDetail.ShareCallback callback;
    
    SinaUserDataListener(final ShareSinaDetail owner,
            final SHARE_MEDIA platform, final ShareSinaDetail.ShareCallback callback) {
        this.owner = owner;
        this.platform = platform;
        this.callback = callback;
    }
    
    @Override
    public void a() {
        Logger.log("开始读取昵称");
    }
    
    @Override
    public void a(final int status, final Map<String, Object> info) {
        // Any status other than 200, such as 400, or a null map, goes to the failure branch.
        if (status == 200 && info != null) {
            if (platform == SHARE_MEDIA.SINA) {
                // Only SINA stores a nickname; the RENREN and WEIXIN branches store nothing.
                String userName = info.get("screen_name").toString();
                LocalDataStore.put(owner, "sso_data",
                        "sina", userName);
            } else if (platform == SHARE_MEDIA.RENREN) {
                // no nickname is stored for this platform
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                // no nickname is stored for this platform
            }
            
            // onResult is called on success for every platform, not only for SINA.
            callback.onResult(info);
        } else {
            Toast.makeText(owner, "当前网络较差",
                    Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onDone();
            }
        }
    }
}
