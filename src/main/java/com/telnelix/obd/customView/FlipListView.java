/*
 * A ListView that tracks a press on one row. Touch down starts a long-press task. Moving past the
 * touch slop or lifting the finger cancels that task and restores the row's background. A fast
 * vertical fling, detected only while intercepted is set, goes to the action and fling listeners.
 * dispatchTouchEvent sends down and up to handleDown and handleUp and hands every move to
 * handleMove. The fields downX/downY, pressedView, velocityTracker and the three flags carry
 * gesture state between those calls, so handleDown has to run first to fill them.
 */
package com.telnelix.obd.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.telnelix.obd.android.R;

public class FlipListView extends ListView {
	public interface UpSlidCallback {
		        public void upSlid(int id);
		    }

	/**
	 * 快速滑动时回调，参数为按下时的Y坐标
	 */
	public interface OnFlingListener {
		void onTouch(float startY);
	}

	/**
	 * Distance in pixels a finger must travel before the press counts as a move.
	 */
	private int touchSlop;
	private int maxFlingVelocity;
	private int minFlingVelocity;

	/**
	 * Gets onArrowReset, and onPhotoTaken with the pressed row on a fling.
	 */
	ViewActionCallback listener;

	OnFlingListener flingListener;
	
	private float downX, downY;
	private int pressedPosition;
	/**
	 * Obtained on each valid down and recycled in handleUp; it stays null between gestures.
	 */
	private VelocityTracker velocityTracker;
	
	View pressedView;

	/**
	 * Posted on each valid touch down with the system long-press timeout, and removed once the
	 * finger moves or lifts.
	 */
	Runnable longPressRunnable;
	/**
	 * Package-private gesture flags. moved marks that the slop was crossed. intercepted makes
	 * dispatchTouchEvent swallow events and turns on fling detection. notified suppresses the
	 * onArrowReset call at the end of dispatch.
	 */
	boolean intercepted, notified, moved;

	public ViewActionCallback getListener() {
		return listener;
	}

	public void setListener(ViewActionCallback listener) {
		this.listener = listener;
	}

	public void setFlingListener(OnFlingListener flingListener) {
		this.flingListener = flingListener;
	}

	public FlipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		// The fling threshold is four times the platform minimum; for example, a scaled minimum of
		// 50 px/s gives 200 px/s.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		longPressRunnable = new BackgroundResetTask(this);
	}
	
	/**
	 * Returns true without passing the event on whenever intercepted is set.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean ret;
		
		// ACTION_MOVE returns handleMove's result directly, so moves skip both the onArrowReset
		// call below and super.dispatchTouchEvent and go straight to the list's onTouchEvent.
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handleDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			return handleMove(event);
		
		case MotionEvent.ACTION_UP:
			handleUp(event);
			break;
		}
		
		if(listener != null && !notified) {
			listener.onArrowReset();
		}
		// While intercepted is true the event is consumed here, and neither the list nor its rows
		// see it.
		ret = (intercepted ? true : super.dispatchTouchEvent(event));
		
		return ret;
	}
	
	/**
	 * Records the down point and the row under it. On INVALID_POSITION, such as a touch below the
	 * last row, only downX and downY are updated.
	 */
	private void handleDown(MotionEvent event) {
		
		downX = event.getX();
		downY = event.getY();
		//得到点的位置 transform screen coordinate
	    pressedPosition = pointToPosition((int)downX, (int)downY);
	    
		//在pressedPosition位置的view获取
	    if(pressedPosition != INVALID_POSITION) {
	    	// pointToPosition gives an adapter position, but getChildAt takes an index among the
	    	// visible children, hence the subtraction; for example, position 7 with first visible
	    	// position 5 is child 2.
	    	pressedView = getChildAt(pressedPosition - getFirstVisiblePosition());
	    	moved = false;
	    	intercepted = false;
	    	notified = false;
	    	
		    //长按超时之后执行改变背景
	    	postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
	    	
			velocityTracker = VelocityTracker.obtain();
	    	velocityTracker.addMovement(event);
	    }
	}
	

	//用于滑动项移动时，相关属性的改变
	private boolean handleMove(MotionEvent event) {
		// Without a tracked press, the move is handled as a normal list scroll.
		if(velocityTracker == null || pressedView == null)
			return super.onTouchEvent(event);
		
		// Once the slop has been crossed, later moves skip fling detection, so a fling can only be
		// seen on moves up to and including the one that first crosses it.
		if(moved)
			return super.onTouchEvent(event);
		
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		
		//检验是否移动，判断是否是滑动手势
		if((Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
			// Crossing the slop on either axis (for example dy = 12 with a slop of 8) cancels the
			// long press, restores the background and clears notified. The same event still goes
			// on to the fling check below.
			moved = true;
			removeCallbacks(longPressRunnable);
		    pressedView.setBackgroundResource(R.drawable.result_bg_n);
		    if(listener != null) {
		    	this.listener.onArrowReset();
		    }
		    notified = false;
		}
		
		if(intercepted) {
			velocityTracker.addMovement(event);
		    // Velocity is in pixels per second (units of 1000 ms) and capped at the platform
		    // maximum; only the absolute vertical component is compared.
		    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
		    int velocityY = Math.abs((int)velocityTracker.getYVelocity());
		    
		    //快速滑动手势
		    if(velocityY >= minFlingVelocity) {
		    	Log.e("Flip", "upSlidCallback.upSlid()..");
		    	if(listener != null) {
		    		// intercepted is cleared before each callback, so the rest of this gesture
		    		// flows through to the list again.
		    		intercepted = false;
			    	listener.onPhotoTaken(pressedView);
		    	}
		    	if(flingListener != null) {
		    		intercepted = false;
		    		flingListener.onTouch(downY);
		    	}

		        //使当前事件取消，防止传入下一个ACTION_UP时，会触发onItemClick
		        MotionEvent cancelEvent = MotionEvent.obtain(event);
		        // With pointer index 0 this is plain ACTION_CANCEL. The list's own onTouchEvent
		        // processes it, and the move itself is reported as consumed.
		        cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
		                (event.getActionIndex()
		                        << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		        onTouchEvent(cancelEvent);
		        return true;
		    }
		}

		return super.onTouchEvent(event);
	}
	
	//用于手指离开之后的状态变化
	private void handleUp(MotionEvent event) {
		// Does nothing for a gesture that had no valid down. Otherwise it cancels the long press,
		// restores the row background, clears notified and recycles the tracker, so the next down
		// obtains a fresh one.
		if(velocityTracker == null || pressedView == null)
			return;
		
		//释放时背景重置
		removeCallbacks(longPressRunnable);
		this.pressedView.setBackgroundResource(R.drawable.result_bg_n);
	    notified = false;
		
		if(velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

}
