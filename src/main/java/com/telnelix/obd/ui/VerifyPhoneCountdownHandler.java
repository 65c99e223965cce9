package com.telnelix.obd.ui;

import android.os.Handler;
import android.os.Message;

import com.telnelix.obd.android.R;

/**
 * Drives the resend-code countdown of the register screen with one message per second.
 */
class VerifyPhoneCountdownHandler extends Handler {
	final VerifyPhone owner;

	VerifyPhoneCountdownHandler(VerifyPhone owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int countdown = msg.arg1;
			if (countdown <= 0) {
				owner.reverifyButton.setBackgroundResource(R.drawable.btn_selecter);
				owner.reverifyButton.setClickable(true);
				owner.reverifyButton.setOnClickListener(owner);
				owner.reverifyButton.setText("再次获取验证码");
			} else {
				countdown--;
				owner.reverifyButton.setText(owner.reverifyText.replace("n",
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
