/*
 * Screen titled 保养周期 that keeps a list of MaintainBean rows. success replaces the rows with the
 * beans parsed from the response's "data" field, or shows the blank-data toast when nothing comes
 * back.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.http.NavigationCallback;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintainBean;
import com.telnelix.obd.ui.adapter.RepairRecordAdapter;
import com.telnelix.obd.ui.widget.expand.ActionSlideExpandableListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保养周期
 */
public class CarMaintainRecord extends BaseFragment {
    public static final String TAG = CarMaintainRecord.class.getSimpleName();
    private ActionSlideExpandableListView listView;
    private List<MaintainBean> maintainList;
    private RepairRecordAdapter adapter;
    /**
     * Callback given this fragment at construction.
     */
    private NavigationCallback resultCallback = new CarMaintainRecordHttpCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once in onCreate so that success can refill the same list object.
        this.maintainList = new ArrayList<MaintainBean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_maintain_record, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        this.listView = (ActionSlideExpandableListView) this.findViewById(R.id.list_view);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("保养周期");
        initTitleLeft();
    }

    @Override
    public void onAnimateEnd() {
    }

    @Override
    public void success(Map<String, String> map) {
        // The parsed list is a local that shadows the field; only its contents are copied into the
        // field.
        List<MaintainBean> maintainList = JsonUtils.parseList(map.get("data"), ArrayList.class, MaintainBean.class);
        if (!ListUtils.isEmpty(maintainList)) {
            // clear then addAll swaps the contents in place; an empty result leaves the previous
            // rows as they were and only shows the toast.
            this.maintainList.clear();
            this.maintainList.addAll(maintainList);
        } else {
            DialogUtils.showToast(getMActivity(), getMActivity().getString(R.string.blank_data));
        }
    }
}
