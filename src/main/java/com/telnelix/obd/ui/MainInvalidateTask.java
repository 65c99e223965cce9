/*
 * Runnable that requests a redraw of the static Main.subContainer view.
 */
package com.telnelix.obd.ui;

class MainInvalidateTask implements Runnable {

	final Main owner;
	
	MainInvalidateTask(Main main){
		this.owner = main;
	}
	@Override
	public void run() {
		Main.subContainer.invalidate();
	}
	
}
