/*
 * Shows one recorder image full screen in a zoomable PhotoView and can save it. loadImage checks
 * whether a local copy is recorded for the URL passed in EXTRA_IMG_URL. If one is, it shows that
 * file and hides the save bar. Otherwise it shows the remote image through imageCache from
 * BaseActivity and remembers the URL. downloadImage starts a DownloadManager task for that
 * remembered URL, and showDownloadSuccess shows a confirmation dialog that closes itself.
 */
package com.telnelix.obd.ui.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavitec.android.util.FileUtil;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.BaseActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.FileNameUtils;
import com.telnelix.obd.utils.download.core.DownloadManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import uk.co.senab.photoview.PhotoView;

/***************************************************
 * 功能：View 大图方式展现图片
 * 
 **************************************************/
public class RecordBigImgActivity extends BaseActivity {
	public static final String TAG = RecordBigImgActivity.class.getSimpleName();
	
	public static final String EXTRA_IMG_URL = "img_url";
	
	TextView saveButton;
	Dialog successDialog;
	private PhotoView photoView;
	View saveContainer;
	
	/**
	 * Set only when no local copy exists, so it stays null whenever the save bar is hidden.
	 */
	String imageUrl = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRootView();
		initViews();
		loadImage();
		initListeners();
	}
	
	private void initRootView() {
		setContentView(R.layout.activity_big_img);
	}
	
	private void initViews() {
		saveButton = (TextView) findViewById(R.id.tv_save_img);
		photoView = (PhotoView) findViewById(R.id.photoview);
		saveContainer = findViewById(R.id.ll_save_container);
	}
	
	//本地已保存则直接显示，否则从网络加载并显示保存按钮
	private void loadImage() {
		String url = getIntent().getStringExtra(EXTRA_IMG_URL);
		// The lookup key is FileNameUtils.getFileName of the URL, within the recorder_path store.
		String filePath = LocalDataStore.getString(this, "recorder_path", FileNameUtils.getFileName(url), "");
		File file = new File(filePath);
		if (file.exists()) {
			photoView.setImageURI(Uri.parse(filePath));
			saveContainer.setVisibility(View.GONE);
		} else {
			imageCache.display(url, photoView);
			saveContainer.setVisibility(View.VISIBLE);
			imageUrl = url;
		}
	}
	
	/**
	 * Millisecond time that names the saved file. If the imageTime extra is missing or fails to
	 * parse, it keeps its previous value, which is 0 on first use.
	 */
	private long imageTime;
	final void downloadImage() {
		String time = getIntent().getStringExtra("imageTime");
		SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (time != null) {
			try {
				imageTime = sdf.parse(time).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The file name is imageTime as decimal text passed through FileUtil.appendJpgExtension.
		// DownloadCallback is attached as the task's listener.
		DownloadManager.getInstance().getTask(imageUrl, "image",
				FileUtil.appendJpgExtension(imageTime+"")).setListener(new DownloadCallback(this));
	}
	
	final void showDownloadSuccess() {
		// A new dialog is built only when none is showing, so repeated successes do not stack
		// dialogs. Each one shown gets a DismissRunnable posted 3000 ms later.
		if (successDialog == null || !successDialog.isShowing()) {
			successDialog = new Dialog(this, R.style.Dialog);
			successDialog.setContentView(R.layout.driving_record_download_success);
			successDialog.getWindow().setGravity(Gravity.CENTER);
			successDialog.setCanceledOnTouchOutside(false);
			successDialog.show();
			new Handler().postDelayed(new DismissRunnable(this), 3000);
		}
	}
	
	private void initListeners() {
		saveButton.setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.rootview).setOnClickListener(new RootClickListener(this));
		
		photoView.setOnPhotoTapListener(new PhotoTapListener(this));
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// On destroy, the bitmap is cleared and a visible dialog is dismissed, so neither the
		// image nor the dialog outlives the activity.
		photoView.setImageBitmap(null);
		if(successDialog != null && successDialog.isShowing())
			successDialog.dismiss();
	}
	
}
