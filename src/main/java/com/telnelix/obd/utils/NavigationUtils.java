package com.telnelix.obd.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 第三方导航（高德地图 App）
 */
public class NavigationUtils {

  private static final String AMAP_PACKAGE = "com.autonavi.minimap";

  /**
   * 打开高德地图规划驾车路线；起点为空时由高德地图取当前位置。
   *
   * @param slng 起点经度
   * @param slat 起点纬度
   * @param dlat 目标纬度
   * @param dlng 目标经度
   * @param name 目标名
   */
  public static void startNavigation(Context context, String slng, String slat, String dlat,
      String dlng, String name) {
    String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
        + "&slat=" + slat + "&slon=" + slng
        + "&dlat=" + dlat + "&dlon=" + dlng + "&dname=" + Uri.encode(name)
        + "&dev=0&t=0";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.setPackage(AMAP_PACKAGE);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      DialogUtils.showToast(context, "请先安装高德地图");
    }
  }
}
