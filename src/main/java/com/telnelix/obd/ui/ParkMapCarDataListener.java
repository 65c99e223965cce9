/*
 * Turns the parking-spot JSON into map and pager state. On success it caches the raw JSON string,
 * parses it into ParkBean objects, refills owner.parkList, builds one FragmentParkPaper per spot
 * and installs a fresh pager adapter and page listener. The location callback later reads the same
 * parkList to place the markers, so that list is the state the two classes share. Errors are
 * passed to a new ResultCallback of the owner.
 */
package com.telnelix.obd.ui;


import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.customView.FragmentParkPaper;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ParkMapCarDataListener implements JsResultCallback {
	final ParkMapCar	owner;

	ParkMapCarDataListener(ParkMapCar owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(Map<String, String> map)
	{
		// The raw data string is stored before parsing, so it is cached even when it parses to an
		// empty or null list.
		LocalDataStore.put(owner
		        .getMActivity(), "local_data", "mapParkJson", map.get("data"));
		List<ParkBean> list = JsonUtils.parseList(map.get("data"), ArrayList.class, ParkBean.class);
		
		// The list is cleared on every success. For an empty or null result, parkList ends empty
		// while paperFragments and the current adapter keep their earlier contents.
		owner.parkList.clear();
		
		if (!ListUtils.isEmpty(list))
		{
			owner.parkList.addAll(list);
			owner.paperFragments.clear();

			// parkList is already filled at this point, so a location fix that arrives after
			// enableLocation finds the spots it needs for addParkMarkers.
			owner.mapView.enableLocation();

			// 为每个车位创建一页
			for (int i = 0; i < owner.parkList.size(); i++) {
				ParkBean park = owner.parkList.get(i);
				// Page labels are 1-based: the spot at index 0 gets "1", and the spot at index 2
				// gets "3".
				final FragmentParkPaper fragment = new FragmentParkPaper(String.valueOf(i + 1), park);
				// 将每一个Fragment添加到list中
				owner.paperFragments.add(fragment);
			}

			owner.viewPager.setAdapter(owner.new ParkPagerAdapter(owner.getChildFragmentManager()));
			owner.viewPager.setOnPageChangeListener(owner.new ParkPageChangeListener());
			owner.viewPager.setCurrentItem(0);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError(Map<String, String> map)
	{
		// The error map is handed to a newly created inner ResultCallback, so no state is kept
		// from one error to the next.
		owner.new ResultCallback().onError(map);
	}
}
