/*
 * Shows a short toast, centred on screen, built from the custom_toast layout with the given
 * message and an image resource id.
 */
package com.quavitec.android.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavitec.android.R;

public class ToastHelper {

	public static void showToast(Context context,String alertText,int resid) {
		RelativeLayout toastRL = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.custom_toast, null);
		TextView tv = (TextView) toastRL.findViewById(R.id.tv_toast);
		ImageView iv = (ImageView) toastRL.findViewById(R.id.iv_toast);
		tv.setText(alertText);
		iv.setImageResource(resid);
		// A bare Toast has no view of its own, so setView must be called before show or the toast
		// cannot display.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRL);
		toast.show();
	}	
}
