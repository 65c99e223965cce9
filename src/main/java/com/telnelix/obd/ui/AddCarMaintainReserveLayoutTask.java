/*
 * Pushes fourSPlatform down by exactly its own measured height when run; if it runs before layout,
 * getHeight() is 0 and the view does not move.
 */
package com.telnelix.obd.ui;


import com.nineoldandroids.view.ViewHelper;

class AddCarMaintainReserveLayoutTask implements Runnable {
	final AddCarMaintainReserve	owner;

	AddCarMaintainReserveLayoutTask(AddCarMaintainReserve owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run()
	{
		ViewHelper.setTranslationY(owner.fourSPlatform, owner.fourSPlatform.getHeight());
	}
}
