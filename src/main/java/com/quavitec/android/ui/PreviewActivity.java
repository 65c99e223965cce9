/*
 * Builds a share image from the RecordBase list passed in the "item" extra and shows it scaled to
 * the width of the preview container. onCreate starts the build through ShareImageBuilder with a
 * PreviewLoadCallback. showBitmap places the result in a ScaledImageView, and the save button is
 * wired to PreviewSaveListener.
 */
package com.quavitec.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quavitec.android.R;
import com.quavitec.android.record.model.RecordBase;
import com.quavitec.android.share.ShareImageBuilder;

import java.util.ArrayList;

/**
 * 图片预览界面
 */
@TargetApi(16)
public class PreviewActivity extends BaseActivity {

	private ScaledImageView imageView;
	private Button saveButton;
	/**
	 * volatile, so a bitmap written from any thread is seen by onDestroy, which recycles it.
	 */
	volatile Bitmap bitmap = null;
	private ArrayList<RecordBase> items = null;
	ShareImageBuilder loader = null;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before loadImage, which passes this list to createShareImage; if the extra is
		// absent this is null.
		items = (ArrayList<RecordBase>) getIntent().getSerializableExtra(
				"item");
		setContentView(R.layout.share_preview_activity_layout);
		loadImage();
		showTitle("预览");
		showLeftButton();
		saveButton = (Button) findViewById(R.id.right_btn);

		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存到手机");
		saveButton.setTextColor(getResources().getColor(R.color.white));
		saveButton.setOnClickListener(new PreviewSaveListener(this));

	}

	private void loadImage() {
		loader = new ShareImageBuilder(this);
		loader.createShareImage(items, new PreviewLoadCallback(this));
	}

	/***
	 * 在界面中展示图片
	 * @param b
	 */
	void showBitmap(Bitmap b) {
		imageView = new ScaledImageView(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix matrix = new Matrix();
		// This scale maps the bitmap's width onto the container's measured width, e.g. 1080 / 540
		// = 2.0. The container must already be laid out, since a measured width of 0 gives scale
		// 0.
		float scale = (float) findViewById(R.id.preview).getMeasuredWidth()	/ b.getWidth();
		matrix.setScale(scale, scale);
		imageView.setImageMatrix(matrix);
		imageView.setImageBitmap(b);
		// Height follows the same scale, so in that case a 540x300 bitmap becomes 1080x600.
		imageView.setSize(findViewById(R.id.preview).getMeasuredWidth(), (int) (scale * b.getHeight()));
		ViewGroup vg = (ViewGroup) findViewById(R.id.preview);
		vg.addView(imageView);
	}

	/**
	 * An ImageView that reports the size given to setSize instead of what its parent's measure
	 * specs allow; it stays 0x0 until setSize is called.
	 */
	class ScaledImageView extends ImageView {

		private int width = 0;
		private int height = 0;

		public ScaledImageView(Context context) {
			super(context);
		}

		void setSize(int w, int h) {
			width = w;
			height = h;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(width, height);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null)
			bitmap.recycle();
	}
}
