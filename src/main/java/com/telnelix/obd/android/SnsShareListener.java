/*
 * Logs progress of a single-platform share from the main screen. The no-argument a() logs a start
 * line, and the three-argument a() logs success for state 200 and failure for any other state.
 */
package com.telnelix.obd.android;

import com.common.log.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**点对点分享*/
class SnsShareListener implements SocializeListeners.SnsPostListener {
	final MainActivity activity;

	SnsShareListener(MainActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void a() {
		Logger.log("开始分享");
	}

	@Override
	public void a(SHARE_MEDIA platform, int state, n values) {
		if (state == 200) {
			Logger.log("第三方平台分享成功");
		} else {
			Logger.log("第三方平台分享失败");
		}
	}
}
