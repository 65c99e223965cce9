package com.telnelix.obd.ui;

import android.text.TextUtils;

import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

/**
 * 车身颜色保存结果：成功时把颜色写入登录信息并回到车辆信息
 */
class ColorSelectCallback implements JsResultCallback {
    final CarColorModify owner;

    ColorSelectCallback(CarColorModify carColorModify) {
        owner = carColorModify;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        LoginBean bean = owner.getMActivity().getLoginBean();
        bean.setColor(owner.otherColor);
        owner.getMActivity().saveLoginBean(bean);
        owner.getMActivity().showFragment(CarInfo.class, CarInfo.TAG, 1, true);
    }

    @Override
    public void onError(Map<String, String> result) {
        String message = result.get("message");
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.showToast(owner.getMActivity(), message);
        }
    }
}
