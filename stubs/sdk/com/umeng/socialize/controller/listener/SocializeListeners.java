// Stand-in for the umeng social SDK's SocializeListeners (com.umeng.socialize, not obtainable
// here), under the obfuscated member names the app implements.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.n;

import java.util.Map;

public class SocializeListeners {

    public interface UMAuthListener {
        /** onStart */
        void a(SHARE_MEDIA platform);

        /** onComplete */
        void a(Bundle values, SHARE_MEDIA platform);

        /** onError */
        void a(a_2 error, SHARE_MEDIA platform);

        /** onCancel */
        void b(SHARE_MEDIA platform);
    }

    public interface SnsPostListener {
        /** onStart */
        void a();

        /** onComplete */
        void a(SHARE_MEDIA platform, int status, n entity);
    }

    public interface MulStatusListener {
        /** onStart */
        void a();

        /** onComplete */
        void a(f status, int code, n entity);
    }

    public interface SocializeClientListener {
        /** onStart */
        void a();

        /** onComplete */
        void a(int status, n entity);
    }

    public interface UMDataListener {
        /** onStart */
        void a();

        /** onComplete */
        void a(int status, Map<String, Object> info);
    }
}
