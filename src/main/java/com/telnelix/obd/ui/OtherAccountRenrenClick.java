/*
 * Click handler for the Renren row on the OtherAccount screen. When the "renern" key is not yet
 * bound, it starts third-party authorization with a callback that binds on success.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class OtherAccountRenrenClick implements View.OnClickListener {

    final OtherAccount account;

    OtherAccountRenrenClick(final OtherAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        try {
            boolean isBound = account.isBound("renern");
            // An account that is already bound gets no action here, and any exception from the
            // check or the call is swallowed.
            if (!isBound) {
                account.getMActivity().authorizeThirdParty(SHARE_MEDIA.RENREN, new OtherAccountRenrenLoginCallback(OtherAccountRenrenClick.this));
            }
        } catch (Exception e) {
        }
    }
}
