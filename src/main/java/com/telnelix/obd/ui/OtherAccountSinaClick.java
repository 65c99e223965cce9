/*
 * Click handler for the Sina row. An unbound account starts authorization with a callback that
 * binds on success, while a bound one fetches the platform token with a callback that returns the
 * row to its unbound look.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class OtherAccountSinaClick implements View.OnClickListener {

    final OtherAccount account;

    OtherAccountSinaClick(final OtherAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        try {
            boolean isBound = account.isBound("sina");
            // Exceptions from either branch are swallowed, so a failed call leaves the row
            // unchanged.
            if (!isBound) {
                account.getMActivity().authorizeThirdParty(SHARE_MEDIA.SINA, new OtherAccountSinaLoginCallback(OtherAccountSinaClick.this));
            } else {
                account.getMActivity().fetchPlatformToken(SHARE_MEDIA.SINA, new OtherAccountSinaUnbindCallback(OtherAccountSinaClick.this));
            }
        } catch (Exception e) {
        }
    }
}
