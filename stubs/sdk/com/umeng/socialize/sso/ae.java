// Stand-in for the umeng social SDK's UMSsoHandler, under the obfuscated name the app calls
// (com.umeng.socialize.sso.ae; the SDK is not obtainable here).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class ae {

    /**
     * The request code of the SSO activity this handler starts.
     */
    public abstract int getRequestCode();

    /**
     * authorizeCallBack: the stand-in service starts no SSO activity, so no sign-in waits for this
     * result and there is nothing to finish.
     */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
