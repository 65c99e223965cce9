package com.telnelix.obd.utils;

/**
 * 请求签名。签名密钥不在应用里，这里只做内容摘要（md5）。
 */
public class SignUtils {

  public static String sign(String content) {
    return ListUtils.md5(content);
  }
}
