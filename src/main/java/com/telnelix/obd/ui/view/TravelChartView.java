/*
 * Chart page that fetches summary statistics for a date range and shows them in a tabbed chart.
 * setDateRange stores the range, clears the cached reply and the chart, and calls loadChart.
 * loadChart either posts a countAll request with yyyy-MM-dd dates or replays cachedJson through
 * handlerJson. The radio tab is restored from the "chart_from" preference on creation, and
 * ChartFromReceiver restores it again when a broadcast arrives.
 */
package com.telnelix.obd.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ChartBean;
import com.telnelix.obd.bean.ChartDateBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TravelChartView extends BaseFrameView {

    // 图表 数据
    List<ChartBean> chartList;

    // 请求时间参数
    ChartDateBean dateBean;

    // 图表容器
    FrameLayout chartContainer;

    // 标签选择
    RadioGroup radioGroup;

    // 等待条
    ProgressBar progressBar;

    // 类型标题
    TextView preText;

    // 次数
    TextView timesText;

    // 单位
    TextView unitText;

    // 标签选择监听
    private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckListener(this);

    JsResultCallback chartCallback = new PassengerStatCallback(this);

    JsResultCallback sourceCallback = new RefuelStatCallback(this);

    JsResultCallback dateCallback = new MileageStatCallback(this);

    // 统计回调
    private NavigationCallback countCallback = new JsonResponseHandler(this);

    /**
     * 缓存取回的数据。
     */
    String cachedJson;

    JsResultCallback cachedCallback = new StatTypeCallback(this);

    public TravelChartView(Context context) {
        super(context);
        // initView must run before initData, which checks a radio button, and setListener runs
        // last so that the restored check does not fire the tab listener.
        LayoutInflater.from(context).inflate(R.layout.fragment_travel_chart_pager, this);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        chartContainer = (FrameLayout) findViewById(R.id.travel_chart);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        preText = (TextView) findViewById(R.id.txv_pre);
        timesText = (TextView) findViewById(R.id.txv_times);
        unitText = (TextView) findViewById(R.id.txv_unit);
    }

    @Override
    public void initData() {
        chartList = new ArrayList<ChartBean>();
        restoreChartSource();
    }

    /**
     * 恢复原有的radio选择标签。
     */
    private void restoreChartSource() {
        String id = LocalDataStore.getString(getActivity(), "local_data",
                "chart_from");
        // "0" and "1" both select rb_3; any other value is parsed as a radio button id and must be
        // a decimal integer.
        if ("0".equals(id)) {
            radioGroup.check(R.id.rb_3);
        } else if ("1".equals(id)) {
            radioGroup.check(R.id.rb_3);
        } else {
            radioGroup.check(Integer.parseInt(id));
        }
    }

    @Override
    public void setListener() {
        radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * dateBean must already be set, as setDateRange does, before a load that goes to the network.
     */
    public void loadChart() {
        if (TextUtils.isEmpty(cachedJson)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String urlCount = "?startDate=" + format.format(dateBean.getStartDate()) + "&endDate="
                    + format.format(dateBean.getEndDate());
            progressBar.setVisibility(View.VISIBLE);
            getActivity().postRequest("/tbox/countAll" + urlCount, countCallback);
        } else {
            handlerJson(cachedJson, cachedCallback);
        }
    }

    /**
     * Wraps a raw payload in a success envelope so that handlerJson treats it as result "0"; for
     * example, "[1,2]" becomes {"result":"0", "data":[1,2]}.
     */
    String wrapJson(String json) {
        return "{\"result\":\"0\", \"data\":" + json + "}";
    }

    /**
     * 统计图表数据的总数。
     */
    final double sumChartNum(List<ChartBean> list) {
        double sum = 0;
        for (ChartBean bean : list) {
            sum += ListUtils.parseDouble(bean.getNum());
        }
        return sum;
    }

    public void setDateRange(ChartDateBean bean) {
        this.dateBean = bean;
        cachedJson = null;
        chartContainer.removeAllViews();
        loadChart();
    }

    /**
     * Brings the radio tab in line with a changed "chart_from" value without triggering a reload.
     */
    class ChartFromReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id = LocalDataStore.getString(getActivity(), "local_data",
                    "chart_from");
            if ("0".equals(id)) {
                // 不做处理
            } else if ("1".equals(id)) {
                // 不做处理
            } else {
                boolean needRemoveListener = false;
                // Compares the stored string with the checked view id written as decimal text.
                if (!id.equals(Integer.toString(radioGroup.getCheckedRadioButtonId()))) {
                    needRemoveListener = true;
                }

                // The listener is detached around check so that the change does not reach
                // TabCheckListener.
                if (needRemoveListener) {
                    // 取消监听
                    radioGroup.setOnCheckedChangeListener(null);
                    radioGroup.check(Integer.parseInt(id));
                    // 添加监听
                    radioGroup.setOnCheckedChangeListener(checkedListener);
                }
            }
        }
    }

}
