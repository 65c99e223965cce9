package com.telnelix.obd.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.common.log.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码、旋转、保存
 */
public class ImageUtils {

  /**
   * 从输入流解码图片，缩放为 width x height 后显示在 imageView 上
   */
  public static void setImageFromStream(InputStream in, ImageView imageView, int width, int height,
      Resources resources, BitmapFactory.Options options) {
    Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
    imageView.setImageDrawable(new BitmapDrawable(resources, scaled));
  }

  /**
   * 把 view 当前的内容画成图片
   */
  public static Bitmap captureView(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * 按目标尺寸采样解码，避免大图占用过多内存
   */
  public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int inSampleSize = 1;
    while (options.outWidth / (inSampleSize * 2) >= reqWidth
        && options.outHeight / (inSampleSize * 2) >= reqHeight) {
      inSampleSize *= 2;
    }
    options.inSampleSize = inSampleSize;
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * 读取照片的 exif 旋转角度
   */
  public static int readPictureDegree(String path) {
    try {
      int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException e) {
      Logger.log("读取图片角度失败", e);
      return 0;
    }
  }

  /**
   * 旋转图片；角度为 0 时返回原图
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
    if (degree == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * 以 jpg 保存到缓存目录，失败返回 null
   */
  public static File saveBitmap(Bitmap bitmap) {
    File file = FileUtils.getCacheFile(System.currentTimeMillis() + ".jpg");
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      return file;
    } catch (IOException e) {
      Logger.log("保存图片失败", e);
      return null;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
