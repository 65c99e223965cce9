/*
 * Handles the server reply to the automatic login that HomeView posts from refresh(). A reply
 * whose "result" is the string "0" is parsed into a LoginBean. Its status and count fields are
 * written to the "local_data" store, the bean is saved through the activity, and the application
 * is marked logged in. The bean then replaces HomeView's current one, and the view re-runs
 * initData and redraws. Failures do nothing, so the view keeps showing its previous login data.
 */
package com.telnelix.obd.ui.view;

import android.util.Log;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.JsonUtils;
import com.android.http.NavigationCallback;

import java.util.Map;

class AutoLoginCallback extends NavigationCallback {
    final HomeView homeView;

    AutoLoginCallback(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onSuccess(String body) {
        Logger.info("登录：" + body);
        Map map = JsonUtils.parseMap(body);
        Object result = map.get("result");
        // Only the string "0" counts as success. A numeric 0, a missing result or a null bean all
        // leave the stored data and the view unchanged.
        if ("0".equals(result)) {
            LoginBean loginBean = JsonUtils.parseObject(LoginBean.class, (String) map.get("data"));
            if (loginBean != null) {
                LocalDataStore.putValue(homeView.getActivity(), "local_data", "mineStatus", loginBean.getMineStatus());
                LocalDataStore.putValue(homeView.getActivity(), "local_data", "shareStatus", loginBean.getShareStatus());
                LocalDataStore.putValue(homeView.getActivity(), "local_data", "messageNum", loginBean.getMessageNum());
                LocalDataStore.putValue(homeView.getActivity(), "local_data", "friendShareNum", loginBean.getFriendShareNum());
                homeView.getActivity().saveLoginBean(loginBean);
                ((MApplication) homeView.getActivity().getApplicationContext()).setLoggedIn(true);
                // This is assigned before initData, because initData reads every header and
                // mileage value from homeView.loginBean.
                homeView.loginBean = loginBean;
                Log.d("HomeView", "autologin::" + loginBean.getImg());
                homeView.initData();
                homeView.invalidate();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, String msg) {
    }
}
