/*
 * Handles the reply to WeChatPayHelper.requestOrder. It hides the loading dialog, parses the reply
 * and passes the first WeChatPayBean to sendPayRequest, showing a toast instead when data is
 * missing or the request fails.
 */
package com.telnelix.obd.utils;

import android.text.TextUtils;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.bean.WeChatPayBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PrepayIdHandler extends NavigationCallback {

  final WeChatPayHelper payHelper;

  PrepayIdHandler(WeChatPayHelper helper) {
    this.payHelper = helper;
  }

  @Override public void onSuccess(String data) {
    DialogUtils.dismissLoading(payHelper.activity);
    if (TextUtils.isEmpty(data)) {
      DialogUtils.showToast(payHelper.activity, "获取数据失败");
      return ;
    }
    Logger.log("getPrepayId:" + data);
    Map<String, String> map = JsonUtils.parseMap(data);
    // The reply's data field is parsed as a list of pay beans. A null or empty list gets the
    // failure toast, and only the first element is used.
    List<WeChatPayBean> items = JsonUtils.parseList(map.get("data"), ArrayList.class, WeChatPayBean.class);
    if (items == null || items.size() <= 0) {
      DialogUtils.showToast(payHelper.activity, "获取数据失败");
      return ;
    }
    WeChatPayBean b = items.get(0);
    payHelper.sendPayRequest(b);
  }

  @Override public void onFailure(Throwable error, String data) {
    DialogUtils.dismissLoading(payHelper.activity);
    Logger.log(data, new Exception(error));
    DialogUtils.showToast(payHelper.activity, "当前网络不给力");
  }
}
