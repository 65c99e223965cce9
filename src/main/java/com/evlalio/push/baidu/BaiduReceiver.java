/*
 * Handles Baidu push service broadcasts by action. A message broadcast carries JSON in
 * message_string, which is parsed and handed to Receiver.dispatcher. A receive broadcast reports a
 * service method and its error code and dispatches the response_params of its content. A
 * notification click opens SplashActivity. Every exception, including a null action or extras, is
 * printed and swallowed.
 */
package com.evlalio.push.baidu;

import android.content.Context;
import android.content.Intent;

import com.common.log.util.Logger;
import com.evlalio.push.IReceiver;
import com.evlalio.push.PushUtils;
import com.evlalio.push.Receiver;
import com.telnelix.obd.android.SplashActivity;

import java.util.Map;

public class BaiduReceiver extends Receiver implements IReceiver {
    @Override
    public void onReceiver(Context context, Intent intent) {

        try {
            if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
                String message = intent.getExtras().getString("message_string");
                PushUtils.e("收到推送消息：" + message);
                Map<String, Object> recMap = PushUtils.parseJson2Map(message);
                dispatcher(context, recMap);
            } else if (intent.getAction().equals(
                    "com.baidu.android.pushservice.action.RECEIVE")) {
                // 处理绑定等方法的返回数据
                String method = intent
                        .getStringExtra("method");
                // 方法执行后的返回值
                int errorCode = intent.getIntExtra(
                        "error_msg", 0);

                // Content arrives as bytes and is decoded with the platform default charset.
                if (intent.getByteArrayExtra("content") != null){
                    String content = new String(intent
                            .getByteArrayExtra("content"));
                    Map<String, Object> logMap = PushUtils.parseJson2Map(content);

                    if (logMap != null){
                        // A missing response_params makes get return null and toString throw into
                        // the outer catch.
                        Map<String, Object> paramsMap = PushUtils.parseJson2Map(logMap.get("response_params").toString());
                        dispatcher(context, paramsMap);
                    }
                    PushUtils.e("" + content);
                }
                PushUtils.e("" + method + " errorCode:" + errorCode);

            }else if ( intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK") ){
                Intent i = new Intent();
                // The new-task flag is needed because the start comes from a receiver context, not
                // an activity.
                i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                i.setClass( context, SplashActivity.class);
                i.putExtra("from_push", true);
                // SplashActivity receives from_push=true and the notification's subType extra
                // under the key type.
                i.putExtra("type", intent.getStringExtra("subType"));
                context.startActivity(i);

                Logger.log("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
