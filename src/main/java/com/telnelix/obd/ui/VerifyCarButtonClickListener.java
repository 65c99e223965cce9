package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 验证：车架号和车型齐全后记下车架号（register_framenum），带着车型进入设备绑定 DeviceChange
 */
class VerifyCarButtonClickListener implements View.OnClickListener {
    final VerifyCar owner;

    VerifyCarButtonClickListener(VerifyCar verifyCar) {
        owner = verifyCar;
    }

    @Override
    public void onClick(View v) {
        String vin = owner.vinEdit.getText().toString().trim();
        if (TextUtils.isEmpty(vin)) {
            DialogUtils.showToast(owner.getMActivity(), "车架号不能为空");
            return;
        }
        if (owner.carBrand == null || TextUtils.isEmpty(owner.carBrand.getCode())) {
            DialogUtils.showToast(owner.getMActivity(), "请选择车型");
            return;
        }
        LocalDataStore.put(owner.getMActivity(), "local_data", "register_framenum", vin);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", owner.carBrand);
        owner.getMActivity().showFragmentWithArguments(DeviceChange.class, DeviceChange.TAG, 1, true, bundle);
    }
}
