/*
 * Touch listener on the guide image: a touch inside the hit rectangle loads the web page and hides
 * the guide, consuming the event.
 */
package com.telnelix.obd.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class IllegalGuideTouchListener implements View.OnTouchListener {
	final IllegalGuideLayoutListener layoutListener;
	private final Rect eraserRec;
	
	IllegalGuideTouchListener(IllegalGuideLayoutListener layoutListener,Rect eraserRec){
		this.layoutListener = layoutListener;
		this.eraserRec = eraserRec;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	
		// Any action inside the rectangle counts, so a finger-down alone triggers it; touches
		// outside return false.
		if (eraserRec.contains((int) event.getX(), (int) event .getY())) {
			// 加载网页
			layoutListener.owner.loadWebPage();
			layoutListener.owner.guideImage.setVisibility(View.GONE);
			return true;
		}

		return false;
	}
	
}
