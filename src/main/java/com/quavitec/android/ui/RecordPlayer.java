/*
 * Plays every file in the directory passed as the "path" extra, in landscape and one after
 * another, onto a SurfaceView. Playback starts from surfaceCreated, because the MediaPlayer needs
 * the surface holder as its display. Completion goes to PlaybackCompletionListener and the
 * screenshot button to RecordPlayerScreenshotListener. captureFrame pulls the frame at the
 * player's current position with a MediaMetadataRetriever.
 */
package com.quavitec.android.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordPlayer extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * startPlayback sets player to the same instance as mediaPlayer.
	 */
	private MediaPlayer mediaPlayer, player;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;

	private LinearLayout layout;
	private FrameLayout videoLayout;
	RelativeLayout titleLayout;
	/**
	 * Index into videoPaths of the file now playing; it starts at 0.
	 */
	int currentIndex;
	ArrayList<String> videoPaths = new ArrayList<String>();
	Handler handler = new Handler();
	Bitmap lastFrame = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediaplayer_layout);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		initViews();
		showLeftButton();
		showTitle("视频播放");
		Button right = (Button) findViewById(R.id.right_btn);
		right.setVisibility(View.VISIBLE);
		right.setText("截屏");
		right.setOnClickListener(new RecordPlayerScreenshotListener(this));
	}

	private void loadVideoPaths() {
		String folderPath = getIntent().getStringExtra("path");
		// A null or empty extra leaves videoPaths as it is; otherwise each name is joined to the
		// folder with "/" and appended to whatever the list already holds.
		if (folderPath != null && !"".equals(folderPath)) {
			List<String> list = FileUtil.listDirectory(folderPath, true);
			if (list != null && list.size() > 0) {
				for (String s : list) {
					videoPaths.add(folderPath + "/" + s);
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the player, ignoring any exception from a player already released.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {

			}
		}

	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		titleLayout = (RelativeLayout) findViewById(R.id.cstm_title_record);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
		videoLayout.setOnClickListener(new RecordPlayerToggleListener(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Runs on every surface creation, loading paths and then starting playback from
		// currentIndex.
		loadVideoPaths();
		startPlayback();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	private void startPlayback() {
		// Any earlier player is released before a new one replaces it.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
			}
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// The holder is only usable once the surface exists, which is why this runs from
		// surfaceCreated.
		mediaPlayer.setDisplay(surfaceHolder);
		mediaPlayer
				.setOnCompletionListener(new PlaybackCompletionListener(this));

		player = mediaPlayer;
		playIndex(currentIndex);

	}

	/***
	 * 通过索引顺序播放视频
	 * 
	 * @param index
	 */
	void playIndex(int index) {
		// index only decides whether an entry remains; the path itself is read at currentIndex.
		// Past the end, a toast is shown and the player is stopped and released.
		if (index < videoPaths.size()) {
			try {
				// reset returns the player to idle so a new data source can be set; prepare is
				// synchronous, so start can follow at once.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(videoPaths.get(currentIndex));
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "视频播放完毕", Toast.LENGTH_SHORT).show();
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (IllegalStateException e) {
			}
		}
	}

	/**
	 * 捕获视频当前帧
	 * 
	 * @param videoPath
	 *            当前视频路径
	 */
	final Bitmap captureFrame(String videoPath) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		Bitmap bitmap = null;
		try {
			retriever.setDataSource(videoPath);
			// The frame time in microseconds is the metadata duration in ms, times 1000, times the
			// fraction played. For example, 10000 ms at position 2500 of 10000 gives 2,500,000 µs.
			// The product is computed in long, and any exception leaves bitmap null.
			String duration = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// 当前视频帧
			bitmap = retriever.getFrameAtTime(Long.parseLong(duration) * 1000L
					* mediaPlayer.getCurrentPosition()
					/ mediaPlayer.getDuration());
		} catch (Exception ex) {
		} finally {
			try {
				// Released in finally whether or not extraction succeeded.
				retriever.release();
			} catch (Exception ex) {
				// Ignore failures while cleaning up.
			}
		}
		return bitmap;
	}
}
