package com.telnelix.obd.ui;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.telnelix.obd.utils.DialogUtils;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final MyShareDetail owner;

    RegeocodeListener(MyShareDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Loading is dismissed first, whatever the outcome.
        DialogUtils.dismissLoading(owner.getMActivity());
        // A non-zero rCode shows the poor-network toast. A zero code with a null result, address
        // or formatted address shows the cannot-query toast.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String address = result.getRegeocodeAddress().getFormatAddress();
                // The split uses the first "区", falling back to the first "县". For example,
                // "A市B区C路" puts "C路" in nameView and "A市B区" in addressView.
                if (address.indexOf("区") != -1) {
                    owner.nameView.setText(address.substring(address.indexOf("区") + 1));
                    owner.addressView.setText(address.substring(0, address.indexOf("区") + 1));
                } else if (address.indexOf("县") != -1) {
                    owner.nameView.setText(address.substring(address.indexOf("县") + 1));
                    owner.addressView.setText(address.substring(0, address.indexOf("县") + 1));
                } else {
                    // With neither character present, the whole address becomes the name and the
                    // address line is cleared.
                    owner.nameView.setText(address);
                    owner.addressView.setText("");
                }
            } else {
                DialogUtils.showToast(owner.getMActivity(), "无法查询该地址");
            }
        } else {
            DialogUtils.showToast(owner.getMActivity(), "当前网络较差");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
