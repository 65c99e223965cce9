/*
 * Checks the four reservation fields in order (project, store, date, time), shows a toast for the
 * first empty one and stops there. Once all four are filled, it shows a loading dialog and posts
 * the reservation to "/tbox/addReservation". The server reply goes to the owner's
 * otherFourSCallback.
 */
package com.telnelix.obd.ui;

import android.text.TextUtils;
import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class AddReserveClickListener implements View.OnClickListener {
    final AddCarMaintainReserve owner;

    AddReserveClickListener(AddCarMaintainReserve owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each check returns early, so the user sees only one prompt per tap, always for the
        // earliest missing field.
        if (TextUtils.isEmpty(owner.projectText.getText())) {
            DialogUtils.showToast(owner.getMActivity(), "请选择项目");
            return;
        }
        if (TextUtils.isEmpty(owner.fourSText.getText())) {
            DialogUtils.showToast(owner.getMActivity(), "请选择门店");
            return;
        }
        if (TextUtils.isEmpty(owner.dateText.getText())) {
            DialogUtils.showToast(owner.getMActivity(), "请选择日期");
            return;
        }
        if (TextUtils.isEmpty(owner.timeText.getText())) {
            DialogUtils.showToast(owner.getMActivity(), "请选择时间");
            return;
        }

        // The loading dialog is shown before the request is posted, so it stays up until the
        // callback for this request runs.
        DialogUtils.showLoading(owner.getMActivity());

        Map<String, String> params = new HashMap<>();
        // The id, type and code come from fields the owner sets elsewhere. Date and time are read
        // from the text views, so they match what the user sees.
        params.put("id", owner.reserveId);
        params.put("type", owner.itemCode);
        params.put("code", owner.repairerCode);
        params.put("date", owner.dateText.getText().toString());
        params.put("time", owner.timeText.getText().toString());
        owner.getMActivity().postRequestWithParams("/tbox/addReservation", owner.otherFourSCallback, params);
    }
}
