package com.telnelix.obd.ui;

import android.view.View;

class MessageRemindClickListener implements View.OnClickListener {
    final MessageCenter owner;

    MessageRemindClickListener(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No arguments are passed here, unlike the category listeners, which send a messageTypeId.
        owner.getMActivity().showFragment(MessageRemind.class, MessageRemind.TAG, 1, true);
    }
}
