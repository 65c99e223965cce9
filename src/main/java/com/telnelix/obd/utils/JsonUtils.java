package com.telnelix.obd.utils;

import com.common.log.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson 封装：解析失败时返回 null。
 */
public class JsonUtils {

  private static final Gson gson = new Gson();

  /**
   * 解析一层 JSON 对象。字符串、数字、布尔值取其文本；嵌套的对象和数组原样返回 JSON 文本，
   * 由调用方再次解析。
   */
  public static Map<String, String> parseMap(String json) {
    try {
      JsonObject object = JsonParser.parseString(json).getAsJsonObject();
      Map<String, String> map = new HashMap<String, String>();
      for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
        JsonElement value = entry.getValue();
        if (value.isJsonNull()) {
          map.put(entry.getKey(), null);
        } else if (value.isJsonPrimitive()) {
          map.put(entry.getKey(), value.getAsString());
        } else {
          map.put(entry.getKey(), value.toString());
        }
      }
      return map;
    } catch (Exception e) {
      Logger.log("json解析失败", e);
      return null;
    }
  }

  public static <T> T parseObject(Class<T> clazz, String json) {
    try {
      return gson.fromJson(json, clazz);
    } catch (Exception e) {
      Logger.log("json解析失败", e);
      return null;
    }
  }

  /**
   * 解析 JSON 数组为指定集合类型（ArrayList、LinkedList...）。
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <C extends Collection> C parseList(String json, Class<? extends Collection> collectionType,
      Class<?> clazz) {
    try {
      return (C) gson.fromJson(json, TypeToken.getParameterized(collectionType, clazz).getType());
    } catch (Exception e) {
      Logger.log("json解析失败", e);
      return null;
    }
  }

  public static String toJson(Object object) {
    return gson.toJson(object);
  }
}
