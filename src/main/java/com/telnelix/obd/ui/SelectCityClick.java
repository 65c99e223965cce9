/*
 * Opens the city picker for the add-record form.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

class SelectCityClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    SelectCityClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        // The typed shop name is copied into otherServiceContent before the city picker opens.
        this.record.otherServiceContent = this.record.otherServiceEdit.getText().toString();
        Bundle bundle = new Bundle();
        // The bundle maps CitySelect.TAG to "maintain_city" as the argument passed to CitySelect.
        bundle.putString(CitySelect.TAG, "maintain_city");
        this.record.getMActivity().showFragmentWithArguments(CitySelect.class, CitySelect.TAG, 1, true, bundle);
    }
}
