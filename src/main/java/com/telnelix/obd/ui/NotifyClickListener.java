package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

class NotifyClickListener implements View.OnClickListener {
    final MessageCenter owner;

    NotifyClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // A String cast on the tag. A non-String tag throws, and a null tag sends a null id.
        bundle.putString("messageTypeId", (String) owner.notifyLayout.getTag());
        owner.getMActivity().showFragmentWithArguments(NotifyInformation.class, NotifyInformation.TAG, 1, true, bundle);
    }
}
