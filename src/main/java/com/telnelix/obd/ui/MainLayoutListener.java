/*
 * One-shot layout listener that logs and then refreshes the given view on Main once it has been
 * laid out.
 */
package com.telnelix.obd.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.telnelix.obd.ui.view.HomeView;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Main owner;
	private final View view;
	
	MainLayoutListener(Main main, View view){
		this.owner = main;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		Log.d(Main.className,"check --> addOnGlobalLayoutListener"+ view.toString());
		// Removed first so refresh runs once, after the view's first layout.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		((HomeView) view).refresh();
	}
}
