// Stand-in for the umeng social SDK's UMSocialService (com.umeng.socialize, not obtainable here),
// under the obfuscated member names the app calls. There is no share or sign-in service: each
// request calls the listener's start at once, then its completion on the main looper with a
// failure (an error for sign-in, a status other than 200 for the rest). Nothing is ever
// authorised or shared.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMSocialService {

    /**
     * The status of a request the service could not carry out (the callers take 200 as done).
     */
    private static final int FAILED = -1;

    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMediaObject shareMedia;

    UMSocialService() {
    }

    /**
     * getConfig
     */
    public SocializeConfig c() {
        return config;
    }

    /**
     * setShareContent
     */
    public void a(String content) {
        shareContent = content;
    }

    /**
     * setShareMedia
     */
    public void a(UMediaObject media) {
        shareMedia = media;
    }

    /**
     * doOauthVerify: onStart, then onError.
     */
    public void a(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.a(platform);
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(new a_2("no sign-in service (stand-in)"), platform);
            }
        });
    }

    /**
     * deleteOauth: onStart, then onComplete with a failed status.
     */
    public void a(Context context, SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        listener.a();
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(FAILED, null);
            }
        });
    }

    /**
     * getPlatformInfo: onStart, then onComplete with a failed status and no data.
     */
    public void a(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.a();
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(FAILED, null);
            }
        });
    }

    /**
     * postShareMulti: onStart, then onComplete with every platform failed.
     */
    public void a(Context context, final SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
        listener.a();
        Map<SHARE_MEDIA, Integer> codes = new LinkedHashMap<SHARE_MEDIA, Integer>();
        for (SHARE_MEDIA platform : platforms) {
            codes.put(platform, FAILED);
        }
        final f status = new f(codes);
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(status, FAILED, null);
            }
        });
    }

    /**
     * postShare: onStart, then onComplete with a failed status.
     */
    public void b(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.a();
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(platform, FAILED, null);
            }
        });
    }

    private static void post(Runnable completion) {
        new Handler(Looper.getMainLooper()).post(completion);
    }
}
