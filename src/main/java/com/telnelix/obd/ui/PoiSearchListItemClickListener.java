/*
 * Records the tapped POI and its row view on the owner, then asks for confirmation.
 */
package com.telnelix.obd.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiSearchBean;

class PoiSearchListItemClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchList	owner;

	PoiSearchListItemClickListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Log.e("Demo", "onItemClick()...");

		// The bean is read from the row's tag stored under the key R.id.tv_poi_address; a row
		// without that tag yields null.
		owner.selectedPoi = (PoiSearchBean) view.getTag(R.id.tv_poi_address);
		owner.selectedView = view;

		// Both fields are set before the dialog opens, because the confirm handler reads
		// selectedView.
		owner.showConfirmDialog();
	}
}
