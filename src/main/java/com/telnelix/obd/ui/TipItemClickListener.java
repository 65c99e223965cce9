package com.telnelix.obd.ui;

import android.view.View;
import android.widget.AdapterView;

import com.common.storage.prefs.LocalDataStore;

/**
 * 点搜索结果：记下它在结果列表（poi_search_list）中的下标，打开结果地图
 */
class TipItemClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchTravel owner;

	TipItemClickListener(PoiSearchTravel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalDataStore.save(owner.getMActivity(), "local_data", "poi_search_index", String.valueOf(position));
		owner.getMActivity().showFragment(PoiSearchMap.class, PoiSearchMap.TAG, 1, true);
	}
}
