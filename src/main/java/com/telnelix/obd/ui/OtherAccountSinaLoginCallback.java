/*
 * A successful Sina authorization binds the account under the "sina" key, passing the Sina status
 * text and unbind view to bindAccount; a cancel does nothing.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.android.MainActivity;

import java.util.Map;

class OtherAccountSinaLoginCallback implements MainActivity.ThirdPartyAuthListener {

    final OtherAccountSinaClick click;

    OtherAccountSinaLoginCallback(final OtherAccountSinaClick click) {
        this.click = click;
    }

    @Override
    public void onAuthSuccess(Map<String, Object> result) {
        click.account.bindAccount("sina", click.account.sinaStatusText, click.account.sinaUnbindView);
    }

    @Override
    public void onAuthCancel() {
    }
}
