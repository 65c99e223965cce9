package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.bean.CarBrandBean;

/**
 * 品牌点击：把选中的品牌放在 "data" 里打开车系列表 CarList
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandList owner;

    BrandItemClickListener(CarBrandList carBrandList) {
        owner = carBrandList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带一个头部视图，getItemAtPosition 已按头部换算
        Object item = parent.getItemAtPosition(position);
        if (item instanceof CarBrandBean) {
            owner.selectedBrand = (CarBrandBean) item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", owner.selectedBrand);
            owner.getMActivity().showFragmentWithArguments(CarList.class, CarList.TAG, 1, true, bundle);
        }
    }
}
