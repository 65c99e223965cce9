/*
 * Runs after the Sina token fetch in the bound branch and puts the Sina row back in its unbound
 * state: the status text gets the unbound label in dark gray and the unbind view is hidden.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.quavitec.android.R;
import com.telnelix.obd.android.MainActivity;

import java.util.Map;

class OtherAccountSinaUnbindCallback implements MainActivity.ThirdPartyAuthListener {

    final OtherAccountSinaClick click;

    OtherAccountSinaUnbindCallback(final OtherAccountSinaClick click) {
        this.click = click;
    }

    @Override
    public void onAuthSuccess(Map<String, Object> result) {
        // Only the views change here; the result map is never read.
        click.account.sinaStatusText.setText("未绑定");
        click.account.sinaStatusText.setTextColor(click.account.getResources().getColor(R.color.dark_gray));
        click.account.sinaUnbindView.setVisibility(View.GONE);
    }

    @Override
    public void onAuthCancel() {
    }
}
