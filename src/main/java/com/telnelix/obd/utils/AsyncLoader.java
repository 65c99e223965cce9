package com.telnelix.obd.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.log.util.Logger;

/**
 * 异步获取一次定位（高德定位），结果回调给 LocationListener2。
 */
public class AsyncLoader implements AMapLocationListener {

  private final Context context;
  private AMapLocationClient locationClient;
  private LocationListener2 listener;

  public AsyncLoader(Context context) {
    this.context = context;
  }

  /**
   * 开始单次定位
   */
  public void startLocation(LocationListener2 listener) {
    this.listener = listener;
    locationClient = new AMapLocationClient(context.getApplicationContext());
    AMapLocationClientOption option = new AMapLocationClientOption();
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    option.setOnceLocation(true);
    locationClient.setLocationOption(option);
    locationClient.setLocationListener(this);
    locationClient.startLocation();
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    // 定位失败只记日志，不回调
    if (location != null && location.getErrorCode() == 0) {
      if (listener != null) {
        listener.onLocationChanged(location);
      }
    } else if (location != null) {
      Logger.log("定位失败:" + location.getErrorCode() + " " + location.getErrorInfo());
    }
    locationClient.stopLocation();
    locationClient.onDestroy();
  }

  /**
   * 定位结果回调
   */
  public static abstract class LocationListener2 {
    public abstract void onLocationChanged(AMapLocation location);
  }
}
