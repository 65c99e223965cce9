package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ChartDateBean;
import com.telnelix.obd.ui.view.TravelChartView;

import java.util.Calendar;

/**
 * 行程统计：本周的驾乘次数、加油次数、行驶里程图表（TravelChartView）。
 */
public class TravelChart extends BaseFragment {

    public static final String TAG = TravelChart.class.getSimpleName();

    private FrameLayout chartLayout;

    private TravelChartView chartView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_travel_chart, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        chartLayout = (FrameLayout) findViewById(R.id.chart);
        chartView = new TravelChartView(getMActivity());
        chartLayout.addView(chartView);
    }

    @Override
    public void initData() {
        // 本周：一周的第一天至最后一天
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        ChartDateBean dateBean = new ChartDateBean();
        dateBean.setStartDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        dateBean.setEndDate(calendar.getTime());
        chartView.setDateRange(dateBean);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("行程统计");
        initTitleLeft();
    }
}
