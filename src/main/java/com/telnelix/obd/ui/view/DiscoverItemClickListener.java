/*
 * Routes taps in the discover grid to their screens using the label at the tapped position in
 * DiscoverView's itemNames. The branches form one else-if chain, so at most one screen opens per
 * tap and an unmatched label does nothing. Nearby travel picks its fragment from the user status
 * and terminal type that DiscoverView reads on each attach.
 */
package com.telnelix.obd.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavitec.android.ui.DrivingRecordActivity;
import com.telnelix.obd.ui.EverydayWelfare;
import com.telnelix.obd.ui.GuangdeWebView;
import com.telnelix.obd.ui.SafeProtectionFragment;
import com.telnelix.obd.ui.TravelViewCar2;
import com.telnelix.obd.ui.TravelViewCdc;
import com.telnelix.obd.ui.activity.StoreActivity;

/**
 * Routes by the clicked item's label, so these strings must match the labels added in
 * DiscoverView.initData exactly.
 */
class DiscoverItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverView parent;

    DiscoverItemClickListener(DiscoverView parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes itemNames because the adapter's count comes from that same list.
        String name = (String) this.parent.itemNames.get(position);
        if (name.equals("周边出行")) {
            // User status "0" or terminal type "02" opens TravelViewCdc. Any other combination,
            // such as status "1" with type "01", opens TravelViewCar2.
            if ("0".equals(this.parent.userStatus) || "02".equals(this.parent.terminalType)) {
                this.parent.getActivity().showFragment(TravelViewCdc.class, TravelViewCdc.TAG, 1, true);
            } else {
                this.parent.getActivity().showFragment(TravelViewCar2.class, TravelViewCar2.SIMPLE_NAME, 1, true);
            }
        } else if (name.equals("旅途路书")) {
            // The travel road book is its own activity from another package, so it is started with
            // an Intent rather than shown as a fragment.
            this.parent.getActivity().startActivity(new Intent(this.parent.getActivity(), DrivingRecordActivity.class));
        } else if (name.equals("分享")) {
            this.parent.getActivity().showFragment(ShareView.class, ShareView.TAG, 1, true);
        } else if (name.equals("意外保险")) {
            this.parent.getActivity().showFragment(SafeProtectionFragment.class, SafeProtectionFragment.TAG, 1, true);
        } else if (name.equals("广德")) {
            this.parent.getActivity().showFragment(GuangdeWebView.class, GuangdeWebView.CLASS_NAME, 1, true);
        } else if (name.equals("天安商城")) {
            this.parent.getActivity().startActivity(new Intent(this.parent.getActivity(), StoreActivity.class));
        } else if (name.equals("天天福利")) {
            this.parent.getActivity().showFragment(EverydayWelfare.class, EverydayWelfare.CLASS_NAME, 1, true);
        }
    }
}
