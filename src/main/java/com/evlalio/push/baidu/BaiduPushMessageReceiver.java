// Stand-in for the push library's side of the Baidu push SDK (not obtainable here): the manifest
// receiver that the SDK's broadcasts (MESSAGE, RECEIVE, notification.CLICK) reach; it hands each
// one to BaiduReceiver.
package com.evlalio.push.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaiduPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new BaiduReceiver().onReceiver(context, intent);
    }
}
