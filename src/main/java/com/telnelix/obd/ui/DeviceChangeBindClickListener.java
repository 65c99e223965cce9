/*
 * On tap, checks the typed device number and picks one of three paths. With a car brand chosen, it
 * binds via "/obd/binding". With empty fromSource and user status "1", it binds via
 * "/obd/bindingOtherTerminal". Otherwise it shows the owner's change confirmation dialog. Both
 * requests report to changeListener.
 */
package com.telnelix.obd.ui;

import android.text.TextUtils;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class DeviceChangeBindClickListener implements View.OnClickListener {
    final DeviceChange owner;

    DeviceChangeBindClickListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onClick(View v) {
        String deviceNum = owner.deviceNumInput.getText()
                .toString();
        if (TextUtils.isEmpty(deviceNum)) {
            DialogUtils.showToast(owner.getMActivity(), "设备终端号不能为空");
            return;
        }

        LoginBean bean = owner.getMActivity().getLoginBean();
        // carBrand is tested first, so a chosen brand wins even when fromSource is set. For
        // example, carBrand non-null with fromSource "x" still posts to "/obd/binding".
        if (owner.carBrand != null) {
            // The frame number comes from "register_framenum" in the "local_data" store, not from
            // the screen.
            String frameNum = LocalDataStore.getString(
                    owner.getMActivity(), "local_data",
                    "register_framenum");
            DialogUtils.showLoading(owner.getMActivity());
            Map<String, String> params = new HashMap<String, String>();
            params.put("frameNum", frameNum);
            params.put("guid", deviceNum);
            params.put("terminalType",
                    owner.terminalType);
            // This path sends the chosen brand's code; the other bind path sends the login bean's
            // car id instead.
            params.put("code", owner.carBrand.getCode());
            owner.getMActivity().postRequestWithParams(
                    "/obd/binding", owner.changeListener,
                    params);
        } else if (TextUtils.isEmpty(owner.fromSource)) {
            // Any user status other than "1" ends the tap with no request, no loading dialog and
            // no toast.
            if ("1".equals(bean.getUserStatus())) {
                String frameNum = LocalDataStore
                        .getString(owner.getMActivity(),
                                "local_data", "register_framenum");
                DialogUtils
                        .showLoading(owner.getMActivity());
                Map<String, String> params = new HashMap<String, String>();
                params.put("frameNum", frameNum);
                params.put("guid", deviceNum);
                params.put("terminalType",
                        owner.terminalType);
                params.put("code", bean.getCarid());
                owner.getMActivity().postRequestWithParams(
                        "/obd/bindingOtherTerminal",
                        owner.changeListener, params);
            }
        } else {
            owner.showChangeConfirmDialog();
        }
    }
}
