/*
 * Routes a parsed push map to a handler class named in the app's raw push.properties resource.
 * Maps holding user_id use the class under push.receive.userinfo; others use push.type.<type>, so
 * {type=3} looks up push.type.3. The class is created through its no-argument constructor, cast to
 * INotify and given the map and context. Any exception, such as a missing resource or type key, is
 * printed and swallowed.
 */
package com.evlalio.push;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

public abstract class Receiver implements IReceiver {

    public void dispatcher(Context context, Map<String, Object> pushMap) {
        if (pushMap == null) {
            PushUtils.e("");
            return;
        }
        PushUtils.e("开始分发消息：" + pushMap.toString());
        Properties property = new Properties();
        //获取push.properties文件的id 即R.raw.push
        int resId = context.getResources().getIdentifier("push", "raw",
                context.getPackageName());//反射获取Res
        try {
            // getIdentifier returns 0 when no raw push resource exists, and openRawResource then
            // throws into the catch below.
            property.load(context.getResources().openRawResource(resId));
            String pushHandlerClassName = null;
            Class<?> pushHandlerClass = null;
            if (pushMap.get("user_id") != null) {//是不是用户信息
                if (!property.containsKey("push.receive.userinfo")) {
                    PushUtils.e("请确认你的push.properties文件中配置了push.receive.userinfo键值信息。");
                    return;
                }
                pushHandlerClassName = property.get(
                        "push.receive.userinfo").toString();
                pushHandlerClass = Class.forName(pushHandlerClassName);
                // A failed check here only logs; the class is still instantiated, and a type that
                // is not an INotify fails the cast below.
                if (!UserInfoImpl.class.isAssignableFrom(pushHandlerClass)) {
                    PushUtils.e("请确认你的用户信息接受类"
                            + pushHandlerClassName + "继承UserInfoImpl.class类。");
                }
            } else {
                // A map without type makes get return null, and toString throws into the catch.
                pushHandlerClassName = pushMap.get("type").toString();
                PushUtils.e("Push类型： push.type." + pushHandlerClassName);
                if (!property.containsKey("push.type." + pushHandlerClassName)) {
                    PushUtils.e("请确认你的push.properties文件中配置了push.type."
                            + pushHandlerClassName + "");
                    return;
                }
                pushHandlerClassName = property.get(
                        "push.type." + pushHandlerClassName)
                        .toString();
                PushUtils.e("" + pushHandlerClassName);
                pushHandlerClass = Class.forName(pushHandlerClassName);
                if (!NotifyImpl.class.isAssignableFrom(pushHandlerClass)) {
                    PushUtils.e("请确认你的消息处理类" + pushHandlerClassName
                            + "继承NofityImpl.class类。");
                    return;
                }
            }
            INotify iNotify = (INotify) pushHandlerClass
                    .newInstance();
            iNotify.notification(pushMap, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
