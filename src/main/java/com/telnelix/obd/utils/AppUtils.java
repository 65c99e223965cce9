/*
 * Builds request signatures from nested MD5 hex digests and reads device and package details from
 * an Android Context. sign wraps two calls to the private md5 helper around SIGN_KEY. The two
 * version getters share getPackageInfo and fall back to an empty string or zero when it returns
 * null.
 */
package com.telnelix.obd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

public class AppUtils {

  private static final String SIGN_KEY = "YOUR_SIGN_KEY";
  public static final String URL_LOGIN_CM = "http://m.orders.example/m/1.0.0/otherLogin.html";//单点登陆订单地址
  public static final String URL_LOGIN_CARMALL = "http://m.store.example/m/1.0.0/otherLogin.html";//单点登陆商城地址

  /**
   * 提交信息的sign == md5(SIGN_KEY + md5(v1 + SIGN_KEY) + v2)*/
  public static String sign(String v1,String v2) {
    // The inner digest covers v1 followed by the key, and its hex result sits between the key and
    // v2 before the outer digest. Swapping v1 and v2 therefore gives a different signature.
    return md5(SIGN_KEY + md5(v1 + SIGN_KEY) + v2);
  }

  private static final String md5(String value) { // 一个返回16进制字符串的md5加密方法
    String md5String = "";
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      byte[] resultByte = messageDigest.digest(value.getBytes("UTF-8")); // UTF-8, for Chinese text
      int i = 0;
      StringBuffer stringBuffer = new StringBuffer("");
      for (int offset = 0; offset < resultByte.length; offset++) {
        // Java bytes are signed, so adding 256 maps them to 0..255. A byte of -1 becomes 255 and
        // prints as ff, while 10 gets a leading zero and prints as 0a, so every byte takes two
        // characters.
        i = resultByte[offset];
        if (i < 0) {
          i += 256;
        }
        if (i < 16) {
          stringBuffer.append("0");
        }
        stringBuffer.append(Integer.toHexString(i));
      }
      md5String = stringBuffer.toString();
    } catch (Exception e) {
      System.out.println(e.toString());
      e.printStackTrace();
    }
    return md5String;
  }

  /**
   * 获取当前手机的设备号
   */
  public static String getDeviceId(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    // With no telephony service, callers get an empty string instead of an identifier.
    if (telephonyManager == null) {
      return "";
    }
    return telephonyManager.getDeviceId();
  }

  /**
   * 当前应用的版本名
   */
  public static String getVersionName(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? "" : info.versionName;
  }

  /**
   * 当前应用的版本号
   */
  public static int getVersionCode(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? 0 : info.versionCode;
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

}
