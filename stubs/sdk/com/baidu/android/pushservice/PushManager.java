// Stand-in for the Baidu push SDK's PushManager (com.baidu.android.pushservice, not obtainable
// here). There is no push service: binding fails, and the answer comes as the SDK's bind answer, a
// RECEIVE broadcast to the app with method method_bind, error code 10002 (service not available)
// and no content.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final int ERROR_SERVICE_UNAVAILABLE = 10002;

    public static void startWork(Context context, int loginType, String apiKey) {
        Intent answer = new Intent(PushConstants.ACTION_RECEIVE);
        answer.setPackage(context.getPackageName());
        answer.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        answer.putExtra(PushConstants.EXTRA_ERROR_CODE, ERROR_SERVICE_UNAVAILABLE);
        context.sendBroadcast(answer);
    }
}
