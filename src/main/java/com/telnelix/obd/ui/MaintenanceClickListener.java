package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

class MaintenanceClickListener implements View.OnClickListener {
    final MessageCenter owner;

    MaintenanceClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // This is the same tag-to-Bundle pattern the other MessageCenter entry listeners use. Only
        // the source layout and the target fragment differ.
        bundle.putString("messageTypeId", (String) owner.maintenanceLayout.getTag());
        owner.getMActivity().showFragmentWithArguments(MaintenanceMessageList.class, MaintenanceMessageList.TAG, 1, true, bundle);
    }
}
