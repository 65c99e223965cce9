/*
 * Handles the server reply to an avatar upload started from the main screen. The loading dialog is
 * dismissed on both paths. On result "0" the new image address is written into the activity's
 * login bean and saved; otherwise a toast shows the server message or a network text.
 */
package com.telnelix.obd.android;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**上传头像回调*/
class AvatarUploadCallback extends NavigationCallback {
	final MainActivity activity;

	AvatarUploadCallback(MainActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onSuccess(String s) {
		Logger.log(s);
		DialogUtils.dismissLoading(activity);
		Map<String, String> head = JsonUtils.parseMap(s);
		//请求数据成功
		if ("0".equals(head.get("result"))) {
			Map<String, String> data = JsonUtils.parseMap(head.get("data"));
			//新的头像地址
			String newAvatarUrl = data.get("img");
			// The bean already held by the activity is changed in place and then saved again, so
			// it must exist before an upload finishes.
			LoginBean loginBean = activity.getLoginBean();
			loginBean.setImg(newAvatarUrl);
			//保存新的头像数据
			activity.saveLoginBean(loginBean);
			DialogUtils.showToast(activity, "上传头像成功");

		} else {
			//数据请求失败，显示失败信息
			DialogUtils.showToast(activity, String.valueOf(head.get("message")));
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		DialogUtils.dismissLoading(activity);
		Logger.logError(s, new Exception(t));
		DialogUtils.showToast(activity, "当前网络不给力,上传头像失败");
	}
}
