/*
 * Click listener that dismisses owner.mileageDialog, the same action as the MaintainCycle close
 * listener.
 */
package com.telnelix.obd.ui;

import android.view.View;

class MaintainCycleDismissClick implements View.OnClickListener {
	final MaintainCycle owner;
	
	MaintainCycleDismissClick(MaintainCycle maintainCycle){
		this.owner = maintainCycle;
	}
	
	@Override
	public void onClick(View v) {
		owner.mileageDialog.dismiss();
	}
}
