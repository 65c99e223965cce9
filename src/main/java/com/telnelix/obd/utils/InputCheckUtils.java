package com.telnelix.obd.utils;

import java.util.regex.Pattern;

/**
 * 输入字符检查
 */
public class InputCheckUtils {

  /** 字母、数字、汉字以外的字符 */
  private static final Pattern SPECIAL_CHARS = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]");

  /**
   * 是否含有字母、数字、汉字以外的字符（标点、空格、表情等）
   */
  public static boolean containsSpecialChars(String text) {
    return SPECIAL_CHARS.matcher(text).find();
  }
}
