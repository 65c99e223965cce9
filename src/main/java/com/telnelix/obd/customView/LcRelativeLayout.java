/*
 * A RelativeLayout that watches the touches passing through it. A touch down posts a long-press
 * task. Moving past the touch slop, lifting or cancelling removes that task, and move and up also
 * restore the normal background. Gesture state lives in package-private fields, and while notified
 * is false every dispatched event, moves included, triggers the listener's onArrowReset.
 */
package com.telnelix.obd.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.telnelix.obd.android.R;

public class LcRelativeLayout extends RelativeLayout {
	
	Runnable longPressRunnable;
	ViewActionCallback listener;
	int downX, downY, touchSlop;
	boolean intercepted, notified, moved;

	public LcRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		longPressRunnable = new LcLayoutDelayedTask(this);
		setBackgroundResource(R.drawable.result_bg_n);
		notified = false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			moved = false;
			intercepted = false;
			// Resets moved and intercepted for the new gesture but leaves notified as it was.
			postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_UP:
			removeCallbacks(longPressRunnable);
			setBackgroundResource(R.drawable.result_bg_n);		
			notified = false;
			
			break;
		// Cancel only removes the pending task; the background and notified are left unchanged.
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!moved) {
				if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
					moved = true;
					removeCallbacks(longPressRunnable);
					setBackgroundResource(R.drawable.result_bg_n);
					notified = false;
				}
				// A mostly vertical move (for example dy = 12 and dx = 3 with a slop of 8) calls
				// onPhotoTaken(null) when intercepted is set. The check above has just set moved,
				// so this can fire only on the move that first crosses the slop.
				if (Math.abs(downY - y) > touchSlop && Math.abs(downX - x) < touchSlop) {
					if (intercepted && listener != null) {
						listener.onPhotoTaken(null);
					}
				}
			}
			break;
		}
		
		if(listener != null && !notified) {
			listener.onArrowReset();
		}
		
		// While intercepted is true, child views receive no events.
		return (intercepted ? true : super.dispatchTouchEvent(ev));
	}

	public ViewActionCallback getListener() {
		return listener;
	}

	public void setListener(ViewActionCallback listener) {
		this.listener = listener;
	}

}
