/*
 * Authorization result for the Renren click. On success it binds under the "renern" key and passes
 * the Renren status text and unbind view; a cancel changes nothing.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.android.MainActivity;

import java.util.Map;

class OtherAccountRenrenLoginCallback implements MainActivity.ThirdPartyAuthListener {

    final OtherAccountRenrenClick click;

    OtherAccountRenrenLoginCallback(final OtherAccountRenrenClick click) {
        this.click = click;
    }

    @Override
    public void onAuthSuccess(Map<String, Object> result) {
        click.account.bindAccount("renern", click.account.renrenStatusText, click.account.renrenUnbindView);
    }

    @Override
    public void onAuthCancel() {
    }
}
