package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

class FaultClickListener implements View.OnClickListener {
    final MessageCenter owner;

    FaultClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The type id travels in the arguments Bundle. The list fragment reads it from there, not
        // from a shared field.
        bundle.putString("messageTypeId", (String) owner.faultLayout.getTag());
        owner.getMActivity().showFragmentWithArguments(FaultList.class, FaultList.CLASS_NAME, 1, true, bundle);
    }
}
