package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.TimeBean;

/**
 * Picking a time slot shows it and collapses the time list panel.
 */
class TimeItemClickListener implements AdapterView.OnItemClickListener {
	final AddCarMaintainReserve owner;

	TimeItemClickListener(AddCarMaintainReserve activity){
		this.owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		owner.timeListExpanded = false;
		// Each item view carries its TimeBean as a tag keyed by R.id.tv_time.
		TimeBean bean = (TimeBean) itemView.getTag(R.id.tv_time);
		owner.timeText.setText(bean.getTime());
		ObjectAnimator.ofFloat(owner.timeListPlatform, "translationY", new float[]{0.0F, owner.timeListPlatform.getHeight()})
        .setDuration(325L)
        .start();
		owner.divider.startAnimation(AnimationUtils.loadAnimation(owner.getMActivity(), android.R.anim.fade_out));
		owner.divider.setVisibility(View.GONE);
	}
}
