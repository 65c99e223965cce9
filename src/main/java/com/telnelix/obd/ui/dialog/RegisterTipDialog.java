/*
 * Activity shown as a tip box. It displays the "tip" intent extra and closes through
 * ConfirmClickListener when the confirm text view is clicked.
 */
package com.telnelix.obd.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.telnelix.obd.android.R;

public class RegisterTipDialog extends Activity {

	private TextView tipView;
	private TextView confirmView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws if a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_register_layout);
		
		bindViews();
	}
	
	private void bindViews(){
		tipView = (TextView) findViewById(R.id.tv_tip);
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		String message = getIntent().getStringExtra("tip");
		tipView.setText(message);
		
		confirmView.setOnClickListener(new ConfirmClickListener(this));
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
