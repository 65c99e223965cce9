package com.telnelix.obd.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.BaseActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.FileNameUtils;

import java.io.File;

/***************************************************
 * 功能：播放记录仪视频，本地已下载则播放本地文件，否则在线播放
 * 
 **************************************************/
public class VideoPlayerActivity extends BaseActivity {
	public static final String TAG = VideoPlayerActivity.class.getSimpleName();

	public static final String EXTRA_VIDEO_URL = "video_url";

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		playVideo();
	}

	private void playVideo() {
		String url = getIntent().getStringExtra(EXTRA_VIDEO_URL);
		String filePath = LocalDataStore.getString(this, "recorder_path", FileNameUtils.getFileName(url), "");
		if (new File(filePath).exists()) {
			videoView.setVideoPath(filePath);
		} else {
			videoView.setVideoURI(Uri.parse(url));
		}
		videoView.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
	}
}
