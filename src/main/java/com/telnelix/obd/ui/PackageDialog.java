package com.telnelix.obd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telnelix.obd.android.R;

/**
 * 套餐说明弹窗：显示 intent 里的 msg，点关闭结束。
 */
public class PackageDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_package);
		((TextView) findViewById(R.id.tv_text)).setText(getIntent().getStringExtra("msg"));
		findViewById(R.id.close).setOnClickListener(new PackageDialogCloseClick(this));
	}
}
