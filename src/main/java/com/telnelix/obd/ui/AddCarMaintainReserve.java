/*
 * Builds a maintenance reservation form whose state lives in the fragment's fields. That state
 * covers the item code, the selected date and time, the expanded flags of four slide-up panels,
 * and the lists behind two ListViews. initData reads the reservation id from the arguments and the
 * repairer from the login bean. It then either shows the current shop and starts a location
 * lookup, or shows a notice and disables that row. onActivityCreated, after BaseFragment has
 * attached the listeners, requests the repairer's reservation list, and success fills the
 * other-shop list and enables or disables its row. Clicks and responses go through listener and
 * callback objects constructed with this fragment.
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FourSBean;
import com.telnelix.obd.bean.FourSInfoBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.TimeBean;
import com.telnelix.obd.ui.adapter.FourSAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.dialog.CalendarDialog;
import com.telnelix.obd.utils.AsyncLoader;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加预约
 */
public class AddCarMaintainReserve extends BaseFragment {

    public final static String simpleName = AddCarMaintainReserve.class.getSimpleName();

    private ListView otherFourSList;
    private ListView timeList;

    private LinearLayout firstMaintenanceLayout;
    private LinearLayout againMaintenanceLayout;
    private LinearLayout carRepairLayout;
    LinearLayout projectPlatform;

    LinearLayout fourSPlatform;
    private LinearLayout currentFourSLayout;
    LinearLayout otherFourSPlatform;
    LinearLayout timeListPlatform;
    private LinearLayout fourSAllInfo;
    private LinearLayout fourSInfoLayout;
    LinearLayout divider;

    private RelativeLayout otherFourSLayout;

    TextView projectText;
    TextView fourSText;
    private TextView otherFourSText;
    TextView dateText;
    TextView timeText;
    TextView fourSNameText;
    private TextView addressText;

    private Button submitButton;

    private ImageButton backButton;

    String reserveId;
    String repairerCode;
    /**
     * Defaults to "01", so it has a value even if the project picker is never used.
     */
    String itemCode = "01";
    String selectedDate;
    String selectedTime;

    FourSAdapter otherFourSAdapter;
    TimeAdapter timeAdapter;

    private List<FourSBean> fourSList = new ArrayList<FourSBean>();
    List<TimeBean> timeBeans = new ArrayList<TimeBean>();
    List<FourSInfoBean> fourSInfoList = new ArrayList<FourSInfoBean>();

    CalendarDialog dialog;

    /**
     * Read by hideExpandedLayouts to decide which panels to slide away. That method does not clear
     * them, so the code that expands or collapses a panel must keep its flag in step.
     */
    boolean projectExpanded;
    boolean fourSExpanded;
    boolean otherFourSExpanded;
    boolean timeListExpanded;

    /**
     * Callback objects are built once per fragment instance, so the same object serves every
     * request made from here.
     */
    NavigationCallback repairerCallback =  new RepairerCallback(this);

    NavigationCallback reservationListCallback = new AddCarReserveResponseHandler(this);

    NavigationCallback otherFourSCallback = new OtherFourSCallback(this);

    JsResultCallback dateSelectCallback = new ReservationDatesListener(this);

    NavigationCallback fourSCallback = new FourSCallback(this);

    JsResultCallback reserveCallback = new ReserveCallback(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_maintain_add_reserve, container, false);
        return rootView;
    }

    @Override
    public void initView() {

        projectPlatform = (LinearLayout) findViewById(R.id.ll_project_platform);

        firstMaintenanceLayout = (LinearLayout) findViewById(R.id.ll_first_maintenace);
        againMaintenanceLayout = (LinearLayout) findViewById(R.id.ll_again_maintenace);
        carRepairLayout = (LinearLayout) findViewById(R.id.ll_car_repair);
        currentFourSLayout = (LinearLayout) findViewById(R.id.ll_cur_4s);

        fourSPlatform = (LinearLayout) findViewById(R.id.ll_4s_platform);
        otherFourSPlatform = (LinearLayout) findViewById(R.id.ll_other_4s_platform);
        timeListPlatform = (LinearLayout) findViewById(R.id.ll_time_list_platform);

        fourSAllInfo = (LinearLayout) findViewById(R.id.ll_4s_all_info);
        fourSInfoLayout = (LinearLayout) findViewById(R.id.ll_4s_info);
        otherFourSLayout = (RelativeLayout) findViewById(R.id.rl_other_4s);

        otherFourSList = (ListView) findViewById(R.id.lv_other_4s);
        timeList = (ListView) findViewById(R.id.lv_time);

        fourSNameText = (TextView) findViewById(R.id.tv_4s_name);
        addressText = (TextView) findViewById(R.id.tv_address);

        dateText = (TextView) findViewById(R.id.tv_date);
        timeText = (TextView) findViewById(R.id.tv_time);
        projectText = (TextView) findViewById(R.id.tv_project);
        fourSText = (TextView) findViewById(R.id.tv_4s);
        otherFourSText = (TextView) findViewById(R.id.tv_other_4s);

        divider = (LinearLayout) findViewById(R.id.ll_div);

        submitButton = (Button) findViewById(R.id.sbmt_btn);

        backButton = (ImageButton) findViewById(R.id.ib_back);

        // fourSList is handed to the adapter here. success later changes that same list in place
        // and notifies the adapter instead of replacing it.
        otherFourSAdapter = new FourSAdapter(getMActivity(), fourSList);
        otherFourSList.setAdapter(otherFourSAdapter);

        timeAdapter = new TimeAdapter(getMActivity());
        timeList.setAdapter(timeAdapter);

        // The layout tasks are queued rather than run now, so they run on the UI thread after
        // initView returns; hideExpandedLayouts depends on these panels' heights.
        postLayoutMeasure();

    }

    @Override
    public void initData() {

        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing reserveId key leaves reserveId null.
        reserveId = getArguments().getString("reserveId");

        LoginBean loginBean = getMActivity().getLoginBean();
        // Set here because onActivityCreated, which runs after onViewCreated, sends this value as
        // the code parameter of the reservation list request.
        repairerCode = loginBean.getRepairerCode();

        String repairer = loginBean.getRepairer();

        fourSText.setText(repairer);

        // A null or empty repairer means no purchase shop is on record. A gray 14sp notice
        // replaces the name, the address is hidden, the info row stops taking clicks, and no
        // location lookup starts.
        if (repairer == null || "".equals(repairer)) {

            fourSNameText.setText("工作人员尚未录入购车4S店信息，你可以选择其他门店");
            fourSNameText.setTextColor(getResources().getColor(com.quavitec.android.R.color.dark_gray));
            fourSNameText.setTextSize(14f);

            addressText.setVisibility(View.GONE);

            fourSInfoLayout.setClickable(false);
            fourSInfoLayout.setOnClickListener(null);
            fourSNameText.setClickable(false);

        } else {
            currentFourSLayout.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);

            fourSNameText.setText(repairer);
            addressText.setText(loginBean.getRepairerAddress());
            // Only a known shop gets a click listener on its info row and a location lookup
            // through AsyncLoader.
            fourSInfoLayout.setOnClickListener(new ReserveCloseClickListener(this));

            AsyncLoader loader = new AsyncLoader(getMActivity());
            loader.startLocation(new RepairerLocationCallback(this));
        }

    }

    @Override
    public void setListener() {

        // Runs from BaseFragment.onActivityCreated, after initView, so every view used here has
        // already been found.
        dateText.setOnClickListener(new ReservationDialogClickListener(this));

        timeText.setOnClickListener(new TimeClickListener(this));

        projectText.setOnClickListener(new ProjectClickListener(this));

        fourSText.setOnClickListener(new ShowReserveClick(this));

        firstMaintenanceLayout.setOnClickListener(new FirstMaintenanceClickListener(this));
        againMaintenanceLayout.setOnClickListener(new ReserveToggleClickListener(this));
        carRepairLayout.setOnClickListener(new CarRepairClickListener(this));
        backButton.setOnClickListener(new ReserveToggleClick(this));

        otherFourSList.setOnItemClickListener(new ReserveRepairerItemClick(this));

        //时段列表项点击
        timeList.setOnItemClickListener(new TimeItemClickListener(this));

        //提交预约
        submitButton.setOnClickListener(new AddReserveClickListener(this));

        divider.setOnClickListener(new AddCarMaintainReserveClickListener(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Logger.log("onActivityCreated()");

        initTitle("预约信息");
        initTitleLeft();

        Map<String, String> requestMap = new HashMap<String, String>();
        // If the login bean has no repairer code, the map holds null for code.
        requestMap.put("code", repairerCode);

        getMActivity().postRequestWithParams("/tbox/repairerReservationList", reservationListCallback, requestMap);
    }

    /**
     * 4s店列表
     */
    @Override
    public void success(Map<String, String> result) {

        String dataJson = result.get("data");

        // BaseFragment.ResultCallback calls this after a response whose result is "0". The data
        // field is parsed as a list of FourSBean.
        List<FourSBean> fourSBeans = JsonUtils.parseList(dataJson, ArrayList.class, FourSBean.class);

        // A non-empty list replaces the old contents in place and enables the other-shop row in
        // black. An empty result keeps the old entries, grays the row and removes its listener.
        if (!ListUtils.isEmpty(fourSBeans)) {

            fourSList.clear();
            fourSList.addAll(fourSBeans);
            otherFourSAdapter.notifyDataSetChanged();

            otherFourSLayout.setClickable(true);
            otherFourSText.setTextColor(getResources().getColor(com.quavitec.android.R.color.black));

            otherFourSLayout.setOnClickListener(new AddCarMaintainReserveToggleClick(this));

        } else {
            otherFourSLayout.setClickable(false);
            otherFourSLayout.setOnClickListener(null);
            otherFourSText.setTextColor(getResources().getColor(com.quavitec.android.R.color.gray));
        }
    }

    /**
     * Slides away every panel whose flag is set by animating translationY from 0 to the panel's
     * own height over 325 ms. A panel 600 px tall ends 600 px below its resting place. The divider
     * fades out and becomes GONE for each such panel, and the flags are left unchanged.
     */
    final void hideExpandedLayouts() {

        if (fourSExpanded) {

            ObjectAnimator.ofFloat(fourSPlatform, "translationY", 0f, fourSPlatform.getHeight()).setDuration(325l).start();

            divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
            divider.setVisibility(View.GONE);
        }
        if (otherFourSExpanded) {
            ObjectAnimator.ofFloat(otherFourSPlatform, "translationY", 0f, otherFourSPlatform.getHeight()).setDuration(325l).start();

            divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
            divider.setVisibility(View.GONE);
        }
        if (projectExpanded) {
            ObjectAnimator.ofFloat(projectPlatform, "translationY", 0f, projectPlatform.getHeight()).setDuration(325l).start();

            divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
            divider.setVisibility(View.GONE);
        }
        if (timeListExpanded) {
            ObjectAnimator.ofFloat(timeListPlatform, "translationY", 0f, timeListPlatform.getHeight()).setDuration(325l).start();

            divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Uses View.post so each measuring task runs later on the UI thread, not during initView.
     */
    private void postLayoutMeasure() {

        fourSPlatform.post(new AddCarMaintainReserveLayoutTask(this));
        otherFourSPlatform.post(new OtherFourSLayoutTask(this));
        projectPlatform.post(new ProjectLayoutTask(this));
        timeListPlatform.post(new TimeListLayoutTask(this));

    }

    /**
     * Reads the outer timeBeans list directly, so rows follow whatever that list holds when the
     * ListView asks; changes need notifyDataSetChanged to appear.
     */
    class TimeAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public TimeAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return timeBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return timeBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids shift when items move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TimeViewHolder viewHolder;

            // A recycled row keeps its TimeViewHolder in the default tag, so the child lookup runs
            // only once per inflated row.
            if (convertView == null) {

                // With a null parent, the item layout's root layout parameters are not applied.
                convertView = inflater.inflate(R.layout.fragment_time_list_item, null);

                viewHolder = new TimeViewHolder();

                viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(viewHolder);

            } else {

                viewHolder = (TimeViewHolder) convertView.getTag();
            }

            TimeBean bean = timeBeans.get(position);

            // The bean goes in a separate keyed tag so code holding only the row view can read its
            // TimeBean without disturbing the holder in the default tag.
            convertView.setTag(R.id.tv_time, bean);

            viewHolder.timeText.setText(bean.getTime());

            return convertView;
        }
    }

    class TimeViewHolder {
        TextView timeText = null;
    }
}
