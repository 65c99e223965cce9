/*
 * Handles the reply to the reservation lookup. On success it closes the loading dialog, parses the
 * JSON envelope and, when result is "0", replaces the screen's fourSInfoList with the parsed data
 * list. It then takes the first entry whose isReservation is "1", shows that entry's date and
 * first time slot, and rebuilds timeBeans from its times. On failure it closes the dialog, logs
 * the cause and shows a network toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.bean.FourSInfoBean;
import com.telnelix.obd.bean.TimeBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AddCarReserveResponseHandler extends NavigationCallback {
    AddCarReserveResponseHandler(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    final AddCarMaintainReserve reserve;

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissLoading(reserve.getMActivity());
        Logger.log(content);
        Map<String, String> resultMap = JsonUtils.parseMap(content);
        String result = resultMap.get("result");
        // Any other result code, or a missing one, leaves the list and the text views as they
        // were.
        if ("0".equals(result)) {
            String data = resultMap.get("data");
            List<FourSInfoBean> tempList = JsonUtils.parseList(data,
                    ArrayList.class, FourSInfoBean.class);
            // Only a non-empty list replaces the held entries; otherwise the previous entries
            // stay.
            if (!ListUtils.isEmpty(tempList) && tempList.size() > 0) {
                reserve.fourSInfoList.clear();
                reserve.fourSInfoList.addAll(tempList);
                for (FourSInfoBean bean : reserve.fourSInfoList) {
                    if ("1".equals(bean.getIsReservation())) {
                        reserve.dateText.setText(bean.getDate());
                        String strTimes = bean.getTime();
                        // Times arrive as one comma-separated string: "09:00,10:00" yields two
                        // TimeBeans, and the time field shows "09:00".
                        String[] time = strTimes.split(",");
                        reserve.timeBeans.clear();
                        if (time != null && time.length > 0) {
                            reserve.timeText.setText(time[0]);
                            for (int i = 0; i < time.length; i++) {
                                TimeBean timeBean = new TimeBean();
                                timeBean.setTime(time[i]);
                                reserve.timeBeans.add(timeBean);
                            }

                        }
                        // Only the first reserved entry is applied; any later ones are skipped.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        DialogUtils.dismissLoading(reserve.getMActivity());
        Logger.log(content, new Exception(cause));
        DialogUtils.showToast(reserve.getMActivity(), "当前网络不给力");
    }
}
