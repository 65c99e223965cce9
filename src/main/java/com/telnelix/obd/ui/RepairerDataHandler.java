/*
 * Fills the nearby-repairer list of the add-record screen from a result map. The data entry is
 * parsed into FourSBean items, the user's own repairer is dropped, the rest replace fourSList, and
 * the adapter is told to redraw. Errors are ignored and leave the list as it was.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.FourSBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class RepairerDataHandler implements JsResultCallback {
    final CarMaintainAddRecord record;

    RepairerDataHandler(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onError(Map<String, String> errorMap) {
    }

    @Override
    public void onSuccess(Map<String, String> successMap) {
        List<FourSBean> list = JsonUtils.parseList((String) successMap.get("data"), ArrayList.class, FourSBean.class);
        // On an empty list the old fourSList entries stay, though the adapter below is still
        // notified.
        if (!ListUtils.isEmpty((List) list)) {
            this.record.fourSList.clear();
            LoginBean user = this.record.getMActivity().getLoginBean();
            // repairerCode is reset to the user's own code each time a non-empty list arrives,
            // replacing any earlier pick.
            this.record.repairerCode = user.getRepairerCode();
            String rep = user.getRepairer();
            // The user's own repairer is offered separately, so drop it from the list
            if (!(rep == null || "".equals(rep))) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    FourSBean f = (FourSBean) iterator.next();
                    if (rep.equals(f.getName())) {
                        list.remove(f);
                        // The break ends the loop right after the removal; calling next() again on
                        // the same iterator after list.remove could throw
                        // ConcurrentModificationException. Only the first name match is removed.
                        break;
                    }
                }
            }
            this.record.fourSList.addAll(list);
        }
        this.record.otherFourSAdapter.notifyDataSetChanged();
    }
}
