package com.telnelix.obd.ui;

import android.widget.CompoundButton;

import com.telnelix.obd.android.MainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Checking Sina asks for authorization; a cancelled or failed authorization unchecks it again.
 */
class SinaCheckedChangeListener implements CompoundButton.OnCheckedChangeListener, MainActivity.ThirdPartyAuthListener {
	final ShareAdd owner;

	SinaCheckedChangeListener(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.getMActivity().authorizeThirdParty(SHARE_MEDIA.SINA, this);
		}
	}

	@Override
	public void onAuthSuccess(Map<String, Object> map) {
	}

	@Override
	public void onAuthCancel() {
		owner.sinaCheck.setChecked(false);
	}
}
