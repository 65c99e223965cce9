/*
 * Shows how many entries the video and image directories hold, and makes the two counts open their
 * lists when tapped. Views are bound and counts reread on every resume, so returning from a list
 * shows current numbers. The directory paths are kept in public static fields that other classes
 * can read.
 */
package com.quavitec.android.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;

import java.io.File;
import java.util.List;

public class FileManagerActivity extends BaseActivity {
	/**
	 * Set on each refreshCounts from FileUtil's video and image directories.
	 */
	public static String recordDirPath = "";
	public static String imageDirPath = "";
	private RelativeLayout recordNumLayout;
	private RelativeLayout imageNumLayout;
	private TextView recordNumText;
	private TextView imageNumText;
	private TextView noPictureTipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.filemanager_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// bindViews must run first, because refreshCounts writes into the views it finds.
		bindViews();
		refreshCounts();
		setClickListeners();
	}

	private void bindViews()
	{
		recordNumLayout = (RelativeLayout) findViewById(R.id.rl_record_num);
		imageNumLayout = (RelativeLayout) findViewById(R.id.rl_image_num);
		recordNumText = (TextView) findViewById(R.id.tv_record_num);
		imageNumText = (TextView) findViewById(R.id.tv_image_num);
		noPictureTipText = (TextView) findViewById(R.id.tv_no_picture_tip);
	}

	private void refreshCounts()
	{
		showTitle("文件管理");
		showLeftButton();
		recordDirPath = FileUtil.getVideoDir(this).getPath();
		imageDirPath = FileUtil.getImageDir(this).getPath();
		List<String> recordDirList = FileUtil.listDirectory(recordDirPath, true);
		List<String> picDirList = FileUtil.listDirectory(imageDirPath, true);
		// A null or empty listing shows "0".
		if (recordDirList != null && recordDirList.size() > 0) {
			recordNumText.setText(String.valueOf(recordDirList.size()));
		} else {
			recordNumText.setText("0");
		}
		if (picDirList != null && picDirList.size() > 0) {
			imageNumText.setText(String.valueOf(picDirList.size()));
			// The tip is hidden when images exist; the else branch leaves its visibility
			// unchanged.
			noPictureTipText.setVisibility(View.GONE);
		} else {
			imageNumText.setText("0");
		}
	}

	private void setClickListeners()
	{
		// Each count's row gets its own opener listener.
		recordNumLayout.setOnClickListener(new OpenRecordListClickListener(this));
		imageNumLayout.setOnClickListener(new OpenImageListClickListener(this));
	}
}
