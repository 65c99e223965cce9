// Stand-in for the Baidu push SDK's PushConstants (com.baidu.android.pushservice, not obtainable
// here): what the app's push module uses of it.
package com.baidu.android.pushservice;

public class PushConstants {

    /** startWork's login type: the app signs in with its API key. */
    public static final int LOGIN_TYPE_API_KEY = 0;

    /** Broadcast with the answer to a call such as startWork. */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String METHOD_BIND = "method_bind";
}
