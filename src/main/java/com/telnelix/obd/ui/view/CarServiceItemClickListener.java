/*
 * Opens the screen behind each car-service grid cell. The tapped position indexes the parent's
 * itemNames, the same list GridAdapter draws, so a cell trimmed away in initData cannot be tapped.
 * Most labels open a fragment through the host activity, while driving score and car valuation
 * start separate activities.
 */
package com.telnelix.obd.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.ui.BuyWebViewPackage;
import com.telnelix.obd.ui.CarDetect;
import com.telnelix.obd.ui.FlowQuery;
import com.telnelix.obd.ui.IllegalCommission;
import com.telnelix.obd.ui.MaintainOrder;
import com.telnelix.obd.ui.MeterNoteBook;
import com.telnelix.obd.ui.RoadRescueList;
import com.telnelix.obd.ui.activity.EvaluateCarActivity;
import com.telnelix.obd.ui.activity.KaiKaiBaoActivity;

/**
 * Routes by the clicked item's label; each match returns immediately. The labels must match those
 * added in CarServiceView.initData exactly.
 */
class CarServiceItemClickListener implements AdapterView.OnItemClickListener
{
  final CarServiceView parent;

  CarServiceItemClickListener(CarServiceView parent)
  {
    this.parent = parent;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // The position is valid for itemNames because the adapter's getCount is that list's size.
    // getItem returns null, so the label has to be read from the list here.
    String name = (String)this.parent.itemNames.get(position);
    if (name.equals("套餐订购"))
    {
      this.parent.getActivity().showFragment(BuyWebViewPackage.class, BuyWebViewPackage.TAG, 1, true);
      return;
    }
    if (name.equals("违章查询"))
    {
      // Violation lookup and the designated-driver service share the IllegalCommission fragment
      // and differ only in the "type" argument: "wzcx" here and "djfw" for the next label.
      Bundle bundle = new Bundle();
      bundle.putString("type", "wzcx");
      this.parent.getActivity().showFragmentWithArguments(IllegalCommission.class, IllegalCommission.className, 1, true, bundle);
      return;
    }
    if (name.equals("代驾服务"))
    {
      Bundle bundle = new Bundle();
      bundle.putString("type", "djfw");
      this.parent.getActivity().showFragmentWithArguments(IllegalCommission.class, IllegalCommission.className, 1, true, bundle);
      return;
    }
    if (name.equals("紧急救援"))
    {
      this.parent.getActivity().showFragment(RoadRescueList.class, RoadRescueList.TAG, 1, true);
      return;
    }
    if (name.equals("故障检测"))
    {
      this.parent.getActivity().showFragment(CarDetect.class, CarDetect.TAG, 1, true);
      return;
    }
    if (name.equals("流量查询"))
    {
      this.parent.getActivity().showFragment(FlowQuery.class, FlowQuery.TAG, 1, true);
      return;
    }
    if (name.equals("4s保养"))
    {
      // The maintenance fragment receives its title text as an argument, set to the same string as
      // the grid label.
      Bundle bundle = new Bundle();
      bundle.putString("titleName", "4s保养");
      this.parent.getActivity().showFragmentWithArguments(MaintainOrder.class, MaintainOrder.className, 1, true, bundle);
      return;
    }
    if (name.equals("仪表手册"))
    {
      this.parent.getActivity().showFragment(MeterNoteBook.class, MeterNoteBook.TAG, 1, true);
      return;
    }
    if (name.equals("驾驶评分"))
    {
      // These two entries are activities rather than fragments, so they are launched with an
      // Intent built from the host activity.
      this.parent.getActivity().startActivity(new Intent(this.parent.getActivity(), KaiKaiBaoActivity.class));
      return;
    }
    if (name.equals("车辆估价"))
    {
      this.parent.getActivity().startActivity(new Intent(this.parent.getActivity(), EvaluateCarActivity.class));
      return;
    }
    if (name.equals("故障检测"))
    {
      this.parent.getActivity().showFragment(CarDetect.class, CarDetect.TAG, 1, true);
      return;
    }
  }
}
