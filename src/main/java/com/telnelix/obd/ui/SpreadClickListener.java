package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

class SpreadClickListener implements View.OnClickListener {
    final MessageCenter owner;

    SpreadClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The type id comes from popLayout. The target fragment receives it only through this
        // Bundle.
        bundle.putString("messageTypeId", (String) owner.popLayout.getTag());
        owner.getMActivity().showFragmentWithArguments(SpreadMessageList.class, SpreadMessageList.TAG, 1, true, bundle);
    }
}
