package com.telnelix.obd.utils;

import android.util.Base64;

/**
 * 字节数组转 Base64 文本
 */
public class ByteEncoder {

  public static String encode(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
