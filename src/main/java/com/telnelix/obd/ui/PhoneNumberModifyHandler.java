/*
 * Runs the resend countdown on the handler's thread. Each message with what 1 carries the
 * remaining seconds in arg1, updates the button text, and posts the next message one second later
 * until zero.
 */
package com.telnelix.obd.ui;

import android.os.Handler;
import android.os.Message;

import com.telnelix.obd.android.R;

class PhoneNumberModifyHandler extends Handler {
	final PhoneNumberModify	owner;

	PhoneNumberModifyHandler(PhoneNumberModify owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				int interval = msg.arg1;
				// At zero or below, the button becomes clickable again with its selector
				// background and the owner as click listener.
				if (interval <= 0)
				{
					owner.reVerifyButton.setBackgroundResource(R.drawable.btn_selecter);
					owner.reVerifyButton.setClickable(true);
					owner.reVerifyButton.setOnClickListener(owner);
					owner.reVerifyButton.setText("再次获取验证码");
				}
				else
				{
					interval--;

					// Every literal "n" in the template is replaced by the count. Starting from
					// arg1 3, the button shows 2, then 1, then 0, one second apart, and the
					// message with arg1 0 re-enables it.
					owner.reVerifyButton.setText(owner.countdownTextTemplate.replace("n", String.valueOf(interval)));
					Message message = Message.obtain();
					message.what = 1;
					message.arg1 = interval;
					owner.countdownHandler.sendMessageDelayed(message, 1000);
				}
				break;
			}
			default:
				break;
		}
	}
}
