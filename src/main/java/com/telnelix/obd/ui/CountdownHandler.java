/*
 * Drives the resend-code countdown on ForgotPassword: each what=1 message carries the seconds left
 * in arg1 and posts the next one a second later until zero re-enables the button.
 */
package com.telnelix.obd.ui;

import android.os.Handler;
import android.os.Message;

import com.telnelix.obd.android.R;

class CountdownHandler extends Handler {
	final ForgotPassword owner;
	
	CountdownHandler(ForgotPassword activity){
		this.owner = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int countdown = msg.arg1;
			if (countdown <= 0) {
				owner.reVerifyButton.setBackgroundResource(R.drawable.btn_selecter);
				owner.reVerifyButton.setClickable(true);
				owner.reVerifyButton.setOnClickListener(owner);
				owner.reVerifyButton.setText("再次获取验证码");

			} else {
				// Trace from arg1=3: the button reads 2, then 1, then 0, and a second after 0 it
				// becomes clickable again.
				countdown--;
				owner.reVerifyButton.setText(owner.countdownText.replace("n",
						String.valueOf(countdown)));
				Message next = Message.obtain();
				next.what = 1;
				next.arg1 = countdown;
				owner.countdownHandler.sendMessageDelayed(next, 1000);
			}
			break;
		}
	}
}
