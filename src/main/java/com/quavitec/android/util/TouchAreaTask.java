package com.quavitec.android.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Gives the parent a TouchDelegate that enlarges the view's hit rect by extra pixels on each side.
 */
class TouchAreaTask implements Runnable {
	final View view;
	final View parent;
	final int extra;

	TouchAreaTask(View view, View parent, int extra) {
		this.view = view;
		this.parent = parent;
		this.extra = extra;
	}

	@Override
	public void run() {
		Rect rect = new Rect();
		view.getHitRect(rect);
		rect.left -= extra;
		rect.top -= extra;
		rect.right += extra;
		rect.bottom += extra;
		parent.setTouchDelegate(new TouchDelegate(rect, view));
	}
}
