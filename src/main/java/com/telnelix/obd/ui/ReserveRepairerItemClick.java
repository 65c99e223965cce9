/*
 * Item click on the other-repairer list of AddCarMaintainReserve: it makes the tapped repairer
 * current, slides that panel away, hides the divider and requests the repairer's reservation list.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FourSBean;

import java.util.HashMap;
import java.util.Map;

class ReserveRepairerItemClick implements AdapterView.OnItemClickListener {
	final AddCarMaintainReserve owner;
	
	ReserveRepairerItemClick(AddCarMaintainReserve activity){
		this.owner = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		owner.otherFourSExpanded = false;
		// Each item view must carry its FourSBean as a tag under R.id.tv_4s_name.
		FourSBean bean = (FourSBean) itemView.getTag(R.id.tv_4s_name);
		owner.fourSText.setText(bean.getName());
		owner.repairerCode = bean.getCode();
		// Animates translationY from 0 to the panel's height over 325 ms, moving it down by its
		// own height.
		ObjectAnimator.ofFloat(owner.otherFourSPlatform, "translationY", new float[]{0.0F, owner.otherFourSPlatform.getHeight()})
        .setDuration(325L)
        .start();
		
		owner.divider.startAnimation(AnimationUtils.loadAnimation(owner.getMActivity(), android.R.anim.fade_out));
		owner.divider.setVisibility(View.GONE);
		
		Map<String, String> formData = new HashMap<String, String>();
		// repairerCode was set above, so the request carries the newly chosen code.
		formData.put("code", owner.repairerCode);
		owner.getMActivity().postRequestWithParams("/tbox/repairerReservationList", owner.reservationListCallback, formData);
	}
}
