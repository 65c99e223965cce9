package com.telnelix.obd.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the location to the picked contacts (with the image, if any), then to the checked
 * platforms. The reply goes to ShareAdd.callback.
 */
class SendClickListener implements View.OnClickListener {
	final ShareAdd owner;

	SendClickListener(ShareAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.contacts.isEmpty()) {
			DialogUtils.showToast(owner.getMActivity(), "请添加联系人");
			return;
		}
		String content = owner.contentEdit.getText().toString();
		// 选取的图片代替地图截图
		Uri uri = (Uri) owner.avatarContainer.getTag();
		if (uri != null) {
			String path = FileUtils.getPathFromUri(uri, owner.getMActivity());
			if (path != null) {
				owner.imageFile = new File(path);
			}
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNums", TextUtils.join(",", owner.contacts.values()));
		params.put("content", content);
		params.put("name", owner.locationName);
		params.put("address", owner.address);
		params.put("latitude", owner.latitude);
		params.put("longitude", owner.longitude);
		params.put("phoneNumSwitch", owner.phoneNumSwitch);

		DialogUtils.showLoading(owner.getMActivity());
		if (owner.imageFile != null && owner.imageFile.exists()) {
			owner.getMActivity().postRequestWithFile("/tbox/addFriendShare", owner.callback, params,
					"file", owner.imageFile);
		} else {
			owner.getMActivity().postRequestWithParams("/tbox/addFriendShare", owner.callback, params);
		}
		owner.shareToPlatforms(content, owner.imageFile);
	}
}
