/*
 * Forwards a picked image URI, carried in the message object, to the main activity's listeners
 * according to the message code. Codes 3 and 4 pass it to uriCallback, and 3 also resolves a file
 * path and posts that file as form field "file" to "/tbox/updateUserImg". Codes 5, 6 and 7 pass it
 * to resultListener with index 0, 1 or 2.
 */
package com.telnelix.obd.android;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.common.log.util.Logger;
import com.telnelix.obd.utils.FileUtils;

import java.io.File;

class AvatarUploadHandler extends Handler {
	final MainActivity activity;

	/**
	 * The no-argument Handler constructor binds to the creating thread's looper, so this must be
	 * built on a thread that has one.
	 */
	AvatarUploadHandler(MainActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message message) {
		Uri uri;
		switch (message.what) {
			case 3:
				Logger.log("准备上传头像");
				// Without a registered uriCallback nothing is uploaded, even though the upload
				// call itself does not use that callback.
				if (activity.uriCallback != null) {
					uri = (Uri) message.obj;
					activity.uriCallback.onUriSelected(uri);
					String path = FileUtils.getPathFromUri(uri, activity);
					Logger.log("path:" + path + "   uri:" + uri.toString());
					File file = new File(path);
					activity.postRequestWithSingleFile("/tbox/updateUserImg", activity.thirdPartyCallback, "file", file);
				}

				break;
			case 4:
				if (activity.uriCallback != null) {
					uri = (Uri) message.obj;
					activity.uriCallback.onUriSelected(uri);
				}

				break;
			case 5:
				if (activity.resultListener != null) {
					uri = (Uri) message.obj;
					activity.resultListener.onResultUri(0, uri);
				}

				break;
			case 6:
				if (activity.resultListener != null) {
					uri = (Uri) message.obj;
					activity.resultListener.onResultUri(1, uri);
				}

				break;
			case 7:
				if (activity.resultListener != null) {
					uri = (Uri) message.obj;
					activity.resultListener.onResultUri(2, uri);
				}

				break;
			default:
				break;
		}
	}
}
