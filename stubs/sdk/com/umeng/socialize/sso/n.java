// Stand-in for the umeng social SDK's SinaSsoHandler, under the obfuscated name the app calls
// (com.umeng.socialize.sso.n; the SDK is not obtainable here).
package com.umeng.socialize.sso;

public class n extends ae {

    /**
     * The SDK's request code for Sina SSO.
     */
    private static final int SINA_REQUEST_CODE = 5650;

    @Override
    public int getRequestCode() {
        return SINA_REQUEST_CODE;
    }
}
