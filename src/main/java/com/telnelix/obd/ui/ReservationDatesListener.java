/*
 * Marks the days that already have reservations in the open calendar dialog. The response's "data"
 * entry is parsed into CarReservationBean items, each date string becomes a Calendar, and the list
 * goes to reserve.dialog.setSelectedDates.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.CarReservationBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.ListUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class ReservationDatesListener implements JsResultCallback {

    final AddCarMaintainReserve reserve;

    ReservationDatesListener(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        List<CarReservationBean> beans = JsonUtils.parseList(data.get("data"), ArrayList.class,
                CarReservationBean.class);
        // A null or empty result leaves the dialog unchanged, and errors are ignored as well.
        if (beans != null && beans.size() > 0) {
            List<Calendar> list = new ArrayList<Calendar>();
            for (CarReservationBean bean : beans) {
                // A fresh Calendar per bean keeps each entry separate, since setTime changes the
                // instance it is called on.
                Calendar c = Calendar.getInstance();
                c.setTime(ListUtils.parseDate(bean.getDate()));
                list.add(c);
            }
            if (list.size() > 0) {
                reserve.dialog.setSelectedDates(list);
            }
        }
    }

    @Override
    public void onError(Map<String, String> data) {
    }
}
