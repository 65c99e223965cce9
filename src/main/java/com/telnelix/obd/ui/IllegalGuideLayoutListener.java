/*
 * Runs once after the guide image is laid out: it stores the image's measured width in owner.count
 * and height in owner.index, sets the decoded guide drawable as its background, and installs a
 * touch listener with a hit rectangle scaled to that size.
 */
package com.telnelix.obd.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;

import com.telnelix.obd.android.R;

import java.io.InputStream;

class IllegalGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final IllegalCommission owner;

	IllegalGuideLayoutListener(IllegalCommission illegalCommission){
		this.owner = illegalCommission;
	}
	
	@Override
	public void onGlobalLayout() {
		// Removed first so later layout passes do not repeat the decode and listener setup.
		owner.guideImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		System.out.println(owner.guideImage.getMeasuredWidth() + "   " + owner.guideImage.getMeasuredHeight());
		System.out.println(owner.guideImage.getHeight() + "-------" + owner.guideImage.getWidth());
		owner.count = owner.guideImage.getMeasuredWidth();
		owner.index = owner.guideImage.getMeasuredHeight();

		InputStream is = owner.getResources().openRawResource(R.drawable.illegal_guide);

		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.outWidth = owner.count;

		opt.outHeight = owner.index;

		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		// Each edge scales the view size by a fixed fraction, multiplying before the integer
		// division; a 1080x1920 view gives left 108, top 1692, right 972, bottom 1850.
		Rect eraserRec = new Rect((owner.count * 64 / 640), (owner.index * 846 / 960),
				(owner.count * 576 / 640), (owner.index * 925 / 960));
		owner.guideImage.setBackground(new BitmapDrawable(owner.getResources(), bitmap));
		owner.guideImage.setOnTouchListener(new IllegalGuideTouchListener(this,eraserRec));
	}
}
