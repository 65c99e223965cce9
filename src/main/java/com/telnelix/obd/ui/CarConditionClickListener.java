package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

class CarConditionClickListener implements View.OnClickListener {
    final MessageCenter owner;

    CarConditionClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The tag is cast to String, so a non-String tag throws ClassCastException. A null tag
        // passes null as messageTypeId.
        bundle.putString("messageTypeId", (String) owner.conditionLayout.getTag());
        owner.getMActivity().showFragmentWithArguments(CarConditionList.class, CarConditionList.TAG, 1, true, bundle);
    }
}
