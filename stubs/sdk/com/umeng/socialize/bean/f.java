// Stand-in for the umeng social SDK's MultiStatus, under the obfuscated name the app calls
// (com.umeng.socialize.bean.f; the SDK is not obtainable here): the status code of each platform
// of a share to several platforms.
package com.umeng.socialize.bean;

import java.util.Map;

public class f {

    private final Map<SHARE_MEDIA, Integer> platformCodes;

    public f(Map<SHARE_MEDIA, Integer> platformCodes) {
        this.platformCodes = platformCodes;
    }

    @Override
    public String toString() {
        return platformCodes.toString();
    }
}
