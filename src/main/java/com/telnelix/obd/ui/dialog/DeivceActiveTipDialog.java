/*
 * Activity shown as a tip box. It displays the "tip" intent extra and closes itself three seconds
 * later through a FinishTipRunnable posted on its Handler.
 */
package com.telnelix.obd.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.telnelix.obd.android.R;

/**
 * 设备绑定中提示框
 *
 */
public class DeivceActiveTipDialog extends Activity {
	private Handler handler = new Handler();
	private TextView tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_device_acitve_layout);
		bindTip();
		// The delay is 3000 ms. The Handler is created during field initialization on the thread
		// that builds the activity, so the runnable runs on that thread.
		handler.postDelayed(new FinishTipRunnable(this), 3000);
	}
	
	private void bindTip(){
		tipView = (TextView) findViewById(R.id.tv_device_name);
		String tip = getIntent().getStringExtra("tip");
		tipView.setText(tip);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
