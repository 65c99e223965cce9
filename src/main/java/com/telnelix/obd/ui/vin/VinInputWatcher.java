package com.telnelix.obd.ui.vin;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * VIN码输入监控
 *
 */
public class VinInputWatcher implements TextWatcher {
	/**
	 * Kept as the `NavigationCallback` type and passed unchanged to postRequestWithParams. It is null when the
	 * no-argument constructor is used.
	 */
	private NavigationCallback listener;
	private MainActivity activity;
	private String lastText = "";
	public VinInputWatcher() {

	}

	public VinInputWatcher(MainActivity activity,
			NavigationCallback listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		Logger.log("afterchanged:" + s.toString());
		for (int i = 0; i < text.length(); i++) {
			char aphr = (char)text.charAt(i);
			// Codes 97 to 122 are 'a' to 'z'. Subtracting 32 gives the capital letter, e.g. 'b'
			// (98) becomes 'B' (66).
			if (aphr >= 97 && aphr <= 122) {
				aphr = (char)(aphr - 32);  
				String alpn = String.valueOf(aphr);  
				// The replacement is the same length, so index i still lines up with text.
				s.replace(i, i + 1, new StringBuilder(alpn).toString());
				// replace calls this method again with the updated text, which handles the rest.
				return;
			}
		}

		// Only a full 17-character value sends a request, and activity must be set whenever
		// listener is.
		if (listener != null && text.length() == 17) {// 有监听且长度为17则发送请求
			Map<String, String> params = new HashMap<String, String>();
			params.put("vin", text);
			activity.postRequestWithParams("/obd/carModelByVin", listener,
					params);
		}
	}

}
