package com.telnelix.obd.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiBean;

/**
 * 点历史关键字：填回输入框并再搜一次；表头（清除搜索历史）没有关键字，不处理
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchTravel owner;

	HistoryItemClickListener(PoiSearchTravel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PoiBean poiBean = (PoiBean) view.getTag(R.id.tv_poi_address);
		if (poiBean == null) {
			return;
		}
		owner.searchInput.setText(poiBean.getName());
		owner.submitSearch(poiBean.getName());
	}
}
