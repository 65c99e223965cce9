/*
 * Reacts to actions on a POI row view. A take action selects that row and flies the car from it
 * without a dialog. A retake action places the arrow just above the row, and a reset action hides
 * the arrow.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiSearchBean;
import com.telnelix.obd.customView.ViewActionCallback;

class PoiSearchListPopupListener implements ViewActionCallback {
	final PoiSearchList	owner;

	PoiSearchListPopupListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPhotoTaken(View contentView)
	{
		owner.selectedPoi = (PoiSearchBean) contentView.getTag(R.id.tv_poi_address);
		owner.selectedView = contentView;

		// Unlike a list tap, this path skips the confirmation dialog.
		owner.flyCarImageFrom(owner.selectedView);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPhotoRetake(View contentView)
	{
		int[] location = new int[2];
		contentView.getLocationOnScreen(location);
		int oldTop = location[1];

		owner.carImageContainer.getLocationOnScreen(location);
		// The row's top is made relative to the container. A row at screen y 900 under a container
		// at 200 gives 700.
		int newTop = oldTop - location[1];

		// 将箭头放在所点击条目的正上方
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.arrowImage.getLayoutParams();
		// Subtracting the arrow's height puts its bottom at the row's top: 700 minus 40 gives a
		// margin of 660. Before layout the height is 0, so the arrow's top sits at the row's top.
		params.topMargin = newTop - owner.arrowImage.getHeight();

		owner.arrowImage.setLayoutParams(params);
		owner.showArrow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onArrowReset()
	{
		owner.hideArrow();
	}
}
