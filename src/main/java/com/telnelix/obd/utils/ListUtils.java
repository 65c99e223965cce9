package com.telnelix.obd.utils;

import com.common.log.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 集合、数字、日期、字符串的常用方法。
 */
public class ListUtils {

  public static boolean isEmpty(Collection<?> list) {
    return list == null || list.isEmpty();
  }

  /**
   * 空串或非数字返回 0。
   */
  public static int parseInt(String value) {
    try {
      return Integer.parseInt(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * 空串或非数字返回 0。
   */
  public static double parseDouble(String value) {
    try {
      return Double.parseDouble(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * 解析 yyyy-MM-dd 开头的日期，带时间（yyyy-MM-dd HH:mm）时保留时分，失败返回 null。
   */
  public static Date parseDate(String value) {
    try {
      return new SimpleDateFormat(value.contains(":") ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).parse(value);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * 当前时间，yyyy-MM-dd HH:mm:ss
   */
  public static String currentTime() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
  }

  /**
   * 密码等的 md5，小写16进制
   */
  public static String md5(String value) {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] bytes = digest.digest(value.getBytes("UTF-8"));
      StringBuilder builder = new StringBuilder();
      for (byte b : bytes) {
        builder.append(String.format("%02x", b & 0xff));
      }
      return builder.toString();
    } catch (Exception e) {
      Logger.log("md5失败", e);
      return "";
    }
  }

  /**
   * URL 参数编码（UTF-8）
   */
  public static String encode(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return value;
    }
  }

  /**
   * 11位手机号
   */
  public static boolean isMobileNumber(String phone) {
    return phone != null && phone.matches("^1[3-9]\\d{9}$");
  }

  /**
   * 去掉重复项（equals 相同），保留第一次出现的顺序。
   */
  public static <T> List<T> distinct(Collection<T> list) {
    return new ArrayList<T>(new LinkedHashSet<T>(list));
  }
}
