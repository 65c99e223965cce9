package com.telnelix.obd.ui;

import com.telnelix.obd.bean.CarBrandBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按VIN查到的车型：取第一条作为车型并显示；查不到时车型留给用户手动选择
 */
class VerifyCarListListener implements JsResultCallback {
    final VerifyCar owner;

    VerifyCarListListener(VerifyCar verifyCar) {
        owner = verifyCar;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        List<CarBrandBean> cars = JsonUtils.parseList(result.get("data"), ArrayList.class, CarBrandBean.class);
        if (!ListUtils.isEmpty(cars)) {
            owner.carBrand = cars.get(0);
            owner.engineText.setText(owner.carBrand.getCarBrand() + " " + owner.carBrand.getCarModel());
        }
    }

    @Override
    public void onError(Map<String, String> result) {
    }
}
