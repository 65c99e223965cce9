package com.telnelix.obd.utils;

/**
 * 设备 token：登录参数 token 与请求头 token 都用它，服务端据此识别设备。
 */
public class TokenUtils {

  /**
   * 由设备号生成 token（设备号的 md5，与登录时发送的 token 一致）
   */
  public static String createToken(String deviceId) {
    return ListUtils.md5(deviceId);
  }
}
