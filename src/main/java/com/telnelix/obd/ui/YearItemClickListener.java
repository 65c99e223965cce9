package com.telnelix.obd.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.bean.CarBrandBean;

/**
 * 年款点击：记下选中的车型年款（CarList.selectedBrand）并返回
 */
class YearItemClickListener implements AdapterView.OnItemClickListener {
    final YearCar owner;

    YearItemClickListener(YearCar yearCar) {
        owner = yearCar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带一个头部视图
        Object item = parent.getItemAtPosition(position);
        if (item instanceof CarBrandBean) {
            CarList.selectedBrand = (CarBrandBean) item;
            owner.getMActivity().onBackPressed();
        }
    }
}
