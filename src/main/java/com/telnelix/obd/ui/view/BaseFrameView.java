/*
 * Base FrameLayout for pages hosted in MainActivity. It gives subclasses lifecycle hooks, JSON
 * result routing and home-banner handling. Server replies enter handlerJson, which parses them to
 * a string map and sends result "0" to the callback's onSuccess and anything else to onError. When
 * no callback is given, JsonResultCallback forwards success to the overridable success method and
 * shows errors as toasts. Banner data comes from the cached "banner_data" preference or, when that
 * is absent, from a POST answered by BannerResponseHandler; subclasses render it in
 * onBannerLoaded, and handleBannerClick maps a tapped banner to a page.
 */
package com.telnelix.obd.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.google.gson.Gson;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.HomeBannerBean;
import com.telnelix.obd.tianMall.OtherActivity;
import com.telnelix.obd.ui.BuyWebViewPackage;
import com.telnelix.obd.ui.EverydayWelfare;
import com.telnelix.obd.ui.IllegalCommission;
import com.telnelix.obd.ui.Login;
import com.telnelix.obd.ui.MaintainOrder;
import com.telnelix.obd.ui.WebForTuhu;
import com.telnelix.obd.ui.activity.EvaluateCarActivity;
import com.telnelix.obd.ui.callback.JsBridge;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public abstract class BaseFrameView extends FrameLayout implements JsBridge {

    /**
     * JSON解析。
     */
    Gson gson = new Gson();

    /**
     * 获取广告回调。
     */
    NavigationCallback homeConfigCallback = new BannerResponseHandler(this);

    /**
     * Host activity taken from the constructor's context; every navigation, request and toast in
     * this class goes through it.
     */
    private MainActivity activity;

    public BaseFrameView(Context context) {
        super(context);
        // The cast throws ClassCastException unless the view is created with a MainActivity
        // context.
        activity = (MainActivity) context;
    }

    /**
     * 初始化视图。
     */
    public void initView() {
    }

    /**
     * 初始化数据。
     */
    public void initData() {
    }

    /**
     * 初始化事件。
     */
    public void setListener() {
    }

    public void refresh() {
    }

    public void release() {
    }

    /**
     * 拿到Activity。
     */
    public MainActivity getActivity() {
        return activity;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handlerJson(String json, JsResultCallback host) {
        // Null or empty replies, and replies JsonUtils cannot parse to a map, both end in the same
        // poor-network toast and reach no callback.
        if (TextUtils.isEmpty(json)) {
            DialogUtils.showToast(getActivity(), "当前网络状况较差，请稍后再试");
        } else {
            Map<String, String> result = JsonUtils.parseMap(json);
            if (result == null) {
                DialogUtils.showToast(getActivity(), "当前网络状况较差，请稍后再试");
            } else {
                String code = result.get("result");
                // Only the exact string "0" under key "result" counts as success; a missing key
                // gives null and goes to onError.
                if ("0".equals(code)) {
                    if (host != null) {
                        host.onSuccess(result);
                    } else {
                        // With no caller callback, a fresh JsonResultCallback sends success to
                        // this view's success method, which subclasses override.
                        new JsonResultCallback().onSuccess(result);
                    }
                } else {
                    if (host != null) {
                        host.onError(result);
                    } else {
                        new JsonResultCallback().onError(result);
                    }
                }
            }
        }
    }

    /**
     * Default success sink for handlerJson when no callback is given; it does nothing here.
     */
    @Override
    public void success(Map<String, String> result) {
    }

    /**
     * 加载首页Banner。
     */
    protected void loadBanner() {
        // A cached banner JSON in the "local_data" preferences is used whenever it is present, so
        // the network request is made only when nothing is stored.
        String app = LocalDataStore.getString(getActivity(), "local_data", "banner_data", null);
        if (app != null) {
            HomeBannerBean bannerBean = gson.fromJson(app, HomeBannerBean.class);
            // Assumes the cached JSON parses to a non-null bean, since getData is called on it
            // directly.
            onBannerLoaded(bannerBean.getData());
        } else {
            getActivity().postRequest("/tbox/homePageCongig", homeConfigCallback);
        }
    }

    /**
     * Always asks the server, skipping the cache check in loadBanner; the reply goes to the same
     * handler.
     */
    protected void requestBanner() {
        getActivity().postRequest("/tbox/homePageCongig", homeConfigCallback);
    }

    /**
     * 广告加载并解析成功后的回调。
     */
    protected void onBannerLoaded(List<HomeBannerBean.DataBean> list) {
    }

    protected void onBannerLoadFailed(List<HomeBannerBean.DataBean> list) {
    }

    protected void onBannerEmpty() {
    }

    /**
     * 点击事件。
     *
     * @param attr 广告属性。
     */
    protected void handleBannerClick(HomeBannerBean.BannerAttr attr) {
        // A null attr or urlType "2" makes the tap do nothing.
        if (attr != null && !"2".equals(attr.getUrlType())) {
            // urlType "0" opens the banner url in OtherActivity; every other urlType is dispatched
            // on serveType below, and an unmatched serveType does nothing.
            if ("0".equals(attr.getUrlType())) {
                Intent intent = new Intent(getActivity(), OtherActivity.class);
                intent.putExtra("url", attr.getUrl());
                getActivity().startActivity(intent);
            } else {
                if ("0".equals(attr.getServeType())) {
                    // serveType "0" and "1" open the same page and differ only in the "type"
                    // argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "wzcx");
                    getActivity().showFragmentWithArguments(IllegalCommission.class,
                            IllegalCommission.className, 1, true, bundle);
                } else if ("1".equals(attr.getServeType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "djfw");
                    getActivity().showFragmentWithArguments(IllegalCommission.class,
                            IllegalCommission.className, 1, true, bundle);
                } else if ("2".equals(attr.getServeType())) {
                    // Types "2", "7", "8" and "9" all open MaintainOrder and differ only in the
                    // title passed in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", "4s保养");
                    getActivity().showFragmentWithArguments(MaintainOrder.class,
                            MaintainOrder.className, 1, true, bundle);
                } else if ("3".equals(attr.getServeType())) {
                    MobclickAgent.onEvent(getActivity(), "tuhu_shop");
                    // pageType is a static field read by WebForTuhu, so it must be set before the
                    // page is shown.
                    WebForTuhu.pageType = WebForTuhu.PageType.around;
                    startPage(WebForTuhu.class, WebForTuhu.TAG);
                } else if ("4".equals(attr.getServeType())) {
                    MobclickAgent.onEvent(getActivity(), "tuhu_home");
                    WebForTuhu.pageType = WebForTuhu.PageType.mall;
                    startPage(WebForTuhu.class, WebForTuhu.TAG);
                } else if ("5".equals(attr.getServeType())
                        || "5.1".equals(attr.getServeType())) {
                    // 不做处理
                } else if ("6".equals(attr.getServeType())) {
                    getActivity().startActivity(new Intent(getActivity(), EvaluateCarActivity.class));
                } else if ("7".equals(attr.getServeType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", "50万意外伤害险");
                    getActivity().showFragmentWithArguments(MaintainOrder.class,
                            MaintainOrder.className, 1, true, bundle);
                } else if ("8".equals(attr.getServeType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", "公共交通意外伤害险");
                    getActivity().showFragmentWithArguments(MaintainOrder.class,
                            MaintainOrder.className, 1, true, bundle);
                } else if ("9".equals(attr.getServeType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", "自驾意外保障险");
                    getActivity().showFragmentWithArguments(MaintainOrder.class,
                            MaintainOrder.className, 1, true, bundle);

                } else if ("10".equals(attr.getServeType())) {
                    getActivity().showFragment(EverydayWelfare.class, EverydayWelfare.CLASS_NAME, 1, true);
                } else if ("11".equals(attr.getServeType())) {
                    startPage(BuyWebViewPackage.class, BuyWebViewPackage.TAG);
                }
            }
        }
    }

    /**
     * Shows a fragment with no arguments, using the same display flags as the bundle-carrying
     * calls above.
     */
    protected void startPage(Class<?> clazz, String tag) {
        getActivity().showFragment(clazz, tag, 1, true);
    }

    /**
     * Default JsResultCallback that handlerJson uses when the caller passes none.
     */
    public class JsonResultCallback implements JsResultCallback {

        @Override
        public void onSuccess(Map<String, String> result) {
            success(result);
        }

        @Override
        public void onError(Map<String, String> result) {
            // Errors without a message are dropped without any toast.
            String error = result.get("message");
            if (!TextUtils.isEmpty(error)) {
                DialogUtils.showToast(getActivity(), error);
                // On the wrong username or password message, the stored password is cleared,
                // auto_login is stored as true, the app is marked logged out and the Login page is
                // shown.
                if ("用户名或密码错误".equals(error)) {
                    LocalDataStore.put(getActivity(), "local_data", "password", "");
                    LocalDataStore
                            .put(getActivity(), "local_data", "auto_login", true);
                    MApplication application = (MApplication) getActivity()
                            .getApplicationContext();
                    application.setLoggedIn(false);
                    getActivity().showFragment(Login.class, Login.className, 1, true);
                }
            }
        }
    }

}
