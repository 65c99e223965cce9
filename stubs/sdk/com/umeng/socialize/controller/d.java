// Stand-in for the umeng social SDK's UMServiceFactory, under the obfuscated name the app calls
// (com.umeng.socialize.controller.d; the SDK is not obtainable here).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.g;

import java.util.HashMap;
import java.util.Map;

public class d {

    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    /**
     * getUMSocialService: one service per descriptor, shared by every caller that names it.
     */
    public static synchronized UMSocialService a(String descriptor, g type) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }
}
