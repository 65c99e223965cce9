package com.telnelix.obd.utils;

/**
 * 文件名工具
 */
public class FileNameUtils {

  /**
   * url 或路径最后一个 "/" 之后的文件名
   */
  public static String getFileName(String url) {
    return url.substring(url.lastIndexOf('/') + 1);
  }
}
