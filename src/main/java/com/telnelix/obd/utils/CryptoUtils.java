package com.telnelix.obd.utils;

import android.util.Base64;

import com.common.log.util.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密
 */
public class CryptoUtils {

  /**
   * AES/ECB/PKCS5Padding 加密，结果 Base64；失败返回 null
   *
   * @param key 16位密钥
   */
  public static String encrypt(String data, String key) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
      byte[] result = cipher.doFinal(data.getBytes("UTF-8"));
      return Base64.encodeToString(result, Base64.NO_WRAP);
    } catch (Exception e) {
      Logger.log("加密失败", e);
      return null;
    }
  }
}
