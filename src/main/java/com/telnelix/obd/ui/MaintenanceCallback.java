package com.telnelix.obd.ui;


import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.customView.FragmentMaintenancePaper;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 维修点列表的回调：保存列表（车机版列表页读 mapMaintenanceJson），每个维修点一页卡片，打开定位后标出维修点。
 */
class MaintenanceCallback extends NavigationCallback implements JsResultCallback {
	final MaintenanceLocationCar	owner;

	MaintenanceCallback(MaintenanceLocationCar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String t)
	{
		owner.handlerJson(t, this);
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		Logger.log(strMsg, new Exception(t));
	}

	@Override
	public void onSuccess(Map<String, String> map)
	{
		LocalDataStore.put(owner.getMActivity(), "local_data", "mapMaintenanceJson", map.get("data"));
		List<MaintenanceLocationBean> list = JsonUtils.parseList(map.get("data"), ArrayList.class, MaintenanceLocationBean.class);
		owner.beans.clear();
		if (!ListUtils.isEmpty(list))
		{
			owner.beans.addAll(list);
			owner.papers.clear();
			// 定位成功后 CarLocationCallback 标出维修点
			owner.mapView.enableLocation();
			for (int i = 0; i < owner.beans.size(); i++) {
				owner.papers.add(new FragmentMaintenancePaper(String.valueOf(i + 1), owner.beans.get(i)));
			}
			owner.viewPager.setAdapter(owner.new PaperPagerAdapter(owner.getChildFragmentManager()));
			owner.viewPager.setOnPageChangeListener(owner.new PageChangeListener());
			owner.viewPager.setCurrentItem(0);
		}
	}

	@Override
	public void onError(Map<String, String> map)
	{
		owner.new ResultCallback().onError(map);
	}
}
