/*
 * Static helpers shared by the push classes: a bind switch and a log text kept in default
 * SharedPreferences, comma splitting of tag strings, reading manifest meta-data, and turning push
 * JSON into nested maps of strings. toString and parseJson2Map feed NotifyImpl and the receivers,
 * and e() is the gated logger they all use.
 */
package com.evlalio.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushUtils {
    /**
     * Read by e(); false by default, so e() writes nothing until this is set to true.
     */
    public static boolean logable = false;//是否显示日志
    public static String logStringCache = "";
    protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";

    public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
    public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";


    protected static final String EXTRA_ACCESS_TOKEN = "access_token";


    public static final String RESPONSE_METHOD = "method";
    public static final String RESPONSE_CONTENT = "content";
    public static final String RESPONSE_ERRCODE = "errcode";
    public static final String TAG = "Push";

    // 用share preference来实现是否绑定的开关
    public static boolean hasBind(Context context) {
        // An absent bind_flag reads as an empty string and so counts as bound; the value "not"
        // written by setBind(false), or any other non-empty text, reports unbound.
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        String flag = sp.getString("bind_flag", "");
        if ("".equalsIgnoreCase(flag)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setBind(Context context, boolean flag) {
        // true is stored as an empty flag and false as "not", matching hasBind; commit writes
        // synchronously.
        String flagStr = "not";
        if (flag) {
            flagStr = "";
        }
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bind_flag", flagStr);
        editor.commit();
    }


    /**
     * Splits on each comma and keeps empty pieces: "a,,b" gives [a, , b] and "a," gives [a, ];
     * null or empty input returns null rather than an empty list.
     */
    public static List<String> getTagsList(String originalText) {
        if (originalText == null || originalText.equals("")) {
            return null;
        }
        List<String> tags = new ArrayList<String>();
        int indexOfComma = originalText.indexOf(',');
        String tag;
        while (indexOfComma != -1) {
            tag = originalText.substring(0, indexOfComma);
            tags.add(tag);

            originalText = originalText.substring(indexOfComma + 1);
            indexOfComma = originalText.indexOf(',');
        }

        tags.add(originalText);
        return tags;
    }


    public static String getLogText(Context context) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getString("log_text", "");
    }

    public static void setLogText(Context context, String text) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("log_text", text);
        editor.commit();
    }

    public static void setLogable(boolean fLogable) {
    }

    /**
     * Reads a String from the application's manifest meta-data; returns null for a null argument,
     * an unknown package, no meta-data, or a missing key.
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai){
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return apiKey;
    }

    /**
     * Null becomes an empty string and logs log as the label of the field that did not match the
     * expected JSON; anything else uses its own toString.
     */
    public static String toString(Object object,String log){
        String s;
        if (object==null){
            e("Json格式与预定义的不一致:" + log + "");
             s = "";
        }else{
            s = object.toString();
        }
        return s;
    }

    /**
     * Nested objects are converted recursively into Maps; every other value, including arrays and
     * numbers, is stored as its string form, so JSONObject.NULL appears as "null".
     */
    public static Map<String, Object> parseJson2Map(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    map.put(key, parseJson2Map(value.toString()));
                } else{
                    if (value instanceof Integer){
                        map.put(key, String.valueOf(value));
                    }else{
                        map.put(key, value.toString());
                    }
                }

            }
        } catch (Exception e) {
            // On any failure the map built so far is returned, empty for unparsable text, never
            // null.
            Log.e(TAG, "json = " + json);
            e.printStackTrace();
        }

        return map;
    }

    public static void e(String text) {
        if (logable) {
            Log.e(TAG, text);
        }
    }
}
