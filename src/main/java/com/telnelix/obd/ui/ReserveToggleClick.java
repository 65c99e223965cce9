/*
 * Switches AddCarMaintainReserve to the 4S panel: only fourSExpanded is left true, the
 * other-repairer panel slides down out, the 4S panel slides up into place, and the divider ends
 * visible.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class ReserveToggleClick implements View.OnClickListener {
	final AddCarMaintainReserve owner;
	
	ReserveToggleClick(AddCarMaintainReserve activity){
		this.owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		owner.projectExpanded = false;
		owner.fourSExpanded = true;
		owner.otherFourSExpanded = false;
		owner.timeListExpanded = false;
		ObjectAnimator.ofFloat(owner.otherFourSPlatform, "translationY", new float[]{0.0F, owner.otherFourSPlatform.getHeight()})
		        .setDuration(325L)
		        .start();
				        
		owner.divider.startAnimation(AnimationUtils.loadAnimation(owner.getMActivity(), android.R.anim.fade_out));
		owner.divider.setVisibility(View.GONE);
		
        ObjectAnimator.ofFloat(owner.fourSPlatform, "translationY", new float[]{owner.fourSPlatform.getHeight(), 0.0F})
	        .setDuration(325L)
	        .start();
				
		// This fade-in replaces the fade-out started just above, so the divider's net result is a
		// fade-in to visible.
		owner.divider.startAnimation(AnimationUtils.loadAnimation(owner.getMActivity(), android.R.anim.fade_in));
		owner.divider.setVisibility(View.VISIBLE);
		
	}
	
}
