/*
 * Activity that shows the dialog_device_limit layout and finishes through CancelClickListener when
 * its cancel view is clicked.
 */
package com.telnelix.obd.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telnelix.obd.android.R;

public class TravelLimitDialog extends Activity {

	private TextView cancelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_device_limit);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
		cancelView.setOnClickListener(new CancelClickListener(this));
	}
}
