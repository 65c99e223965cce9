package com.telnelix.obd.utils.download.core.segment.util;

import java.security.MessageDigest;

public class KeyHelper {

    /**
     * 任务标识转为 SharedPreferences 的存储键（MD5 十六进制）
     */
    public static String keyOf(String id) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
