// Stand-in for the umeng social SDK's SocializeConfig (com.umeng.socialize, not obtainable here),
// under the obfuscated member names the app calls: the SSO handlers of a service by request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.ae;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private final Map<Integer, ae> ssoHandlers = new HashMap<Integer, ae>();

    /**
     * setSsoHandler: adds the handler, replacing one with the same request code.
     */
    public void a(ae handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    /**
     * getSsoHandler: the handler for an activity result's request code, or null.
     */
    public ae a(int requestCode) {
        return ssoHandlers.get(requestCode);
    }
}
