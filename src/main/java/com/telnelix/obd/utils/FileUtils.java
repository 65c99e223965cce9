package com.telnelix.obd.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.common.log.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * 应用目录（外部存储 tbox/）下的缓存、日志文件
 */
public class FileUtils {

  private static final String APP_DIR = "tbox";

  private static File getDir(String name) {
    File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR + "/" + name);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  /**
   * 缓存目录下的文件，name 可带子目录
   */
  public static File getCacheFile(String name) {
    File file = new File(getDir("cache"), name);
    File parent = file.getParentFile();
    if (!parent.exists()) {
      parent.mkdirs();
    }
    return file;
  }

  /**
   * 崩溃日志目录
   */
  public static String getLogDir() {
    return getDir("log").getPath();
  }

  /**
   * 读取 writeObject 保存的对象（ArrayList 或 bean），没有或读取失败返回 null
   */
  public static Object readObject(String key) {
    File file = getCacheFile(key);
    if (!file.exists()) {
      return null;
    }
    ObjectInputStream in = null;
    try {
      // 外部存储别的应用也能写：只还原缓存里会有的类（ArrayList 和 bean），别的类不加载
      in = new ObjectInputStream(new FileInputStream(file)) {
        @Override protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          if (!"java.util.ArrayList".equals(desc.getName()) && !desc.getName().startsWith("com.telnelix.obd.bean.")) {
            throw new InvalidClassException(desc.getName(), "不是缓存的类");
          }
          return super.resolveClass(desc);
        }
      };
      return in.readObject();
    } catch (Exception e) {
      Logger.log("读取缓存失败:" + key, e);
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 序列化保存对象（对象须可序列化）
   */
  public static void writeObject(String key, Object object) {
    ObjectOutputStream out = null;
    try {
      out = new ObjectOutputStream(new FileOutputStream(getCacheFile(key)));
      out.writeObject(object);
    } catch (Exception e) {
      Logger.log("保存缓存失败:" + key, e);
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * uri 对应的文件路径（file:// 或媒体库 content://）
   */
  public static String getPathFromUri(Uri uri, Context context) {
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    String path = null;
    Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA},
        null, null, null);
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
      }
      cursor.close();
    }
    return path;
  }
}
