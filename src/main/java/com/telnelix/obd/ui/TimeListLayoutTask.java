package com.telnelix.obd.ui;

import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the panel below its own height once it is laid out, so it can slide in later.
 */
class TimeListLayoutTask implements Runnable {
	final AddCarMaintainReserve	owner;

	TimeListLayoutTask(AddCarMaintainReserve owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ViewHelper.setTranslationY(owner.timeListPlatform, owner.timeListPlatform.getHeight());
	}
}
