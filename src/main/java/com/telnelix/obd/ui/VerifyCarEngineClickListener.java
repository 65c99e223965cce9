package com.telnelix.obd.ui;

import android.view.View;

/**
 * 车型一栏：打开车型选择，选中结果在 VerifyCar.onResume 里从 CarList.selectedBrand 读回
 */
class VerifyCarEngineClickListener implements View.OnClickListener {
    final VerifyCar owner;

    VerifyCarEngineClickListener(VerifyCar verifyCar) {
        owner = verifyCar;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().showFragment(CarBrandList.class, CarBrandList.TAG, 1, true);
    }
}
