/*
 * Share result listener for the sharing screen: a status of 200 shows a success toast, any other
 * status shows a failure toast, and both paths close the screen. The no-argument a() only logs
 * that sharing has started.
 */
package com.quavitec.android.ui;

import com.quavitec.android.R;
import com.quavitec.android.util.ToastHelper;
import com.common.log.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaShareListener
		implements SocializeListeners.SnsPostListener {
	final ShareSinaDetail	detail;

	SinaShareListener(ShareSinaDetail detail) {
		this.detail = detail;
	}

	@Override
	public void a(SHARE_MEDIA platform,
			int st, n postData) {
		if (st == 200) {
			ToastHelper.showToast(
					detail,
					"分享成功",
					R.drawable.imv_tip_success);
			detail.finish();
			Logger.log("第三方平台分享成功");
		} else {
			Logger.log("第三方平台分享失败");
			ToastHelper.showToast(
					detail,
					"分享失败",
					R.drawable.imv_tip_failture);
			detail.finish();
		}
	}

	@Override
	public void a() {
		Logger.log("开始分享");
	}
}
