/*
 * Maintenance-and-repair screen with a reservation tab ("1") and a record tab ("2").
 * onActivityCreated requests /tbox/reservation each time, and success renders the first returned
 * reservation or a no-reservation prompt. initData restores the last tab from local_data and, for
 * tab "2", switches the tab visuals and requests /tbox/maintenanceAndRepairList. Clicks, list
 * actions and the request callbacks are handled by separate objects built with this fragment,
 * which use the package-private fields below. addCalendarEvent and editCalendarEvent hand a
 * reservation to the system calendar through an insert or edit screen.
 */
package com.telnelix.obd.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarMaintenanceReserveBean;
import com.telnelix.obd.bean.MaintainRepairRecordBean;
import com.telnelix.obd.ui.adapter.RepairRecordAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.expand.ActionSlideExpandableListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Map;

public class CarMaintenaceRepairInfo extends BaseFragment {
    public static final String TAG = CarMaintenaceRepairInfo.class.getSimpleName();
    private ActionSlideExpandableListView listView;
    private LinearLayout reserveTipLayout;
    private LinearLayout unReserveTipLayout;
    private LinearLayout addReserveLayout;
    private LinearLayout reserveHelpLayout;
    private LinearLayout reserveOperateLayout;
    LinearLayout reserveTabLayout;
    RelativeLayout recordTabLayout;
    RelativeLayout recordTabRelativeLayout;
    RelativeLayout repairTabLayout;
    TextView reserveTabText;
    TextView recordTabText;
    LinearLayout repairDetailLayout;
    /**
     * Rows for repairAdapter; the adapter is built over this same list in initView.
     */
    LinkedList<MaintainRepairRecordBean> repairRecords = new LinkedList<MaintainRepairRecordBean>();
    RepairRecordAdapter repairAdapter;
    TextView reserveDateText;
    TextView reserveTimeText;
    private TextView reserveTypeText;
    TextView reserveAddressText;
    private TextView adTipText;
    private Button syncCalendarButton;
    private Button modifyReserveButton;
    private Button cancelReserveButton;
    private Button serviceReserveButton;
    private TextView titleText;
    ImageButton addButton;
    /**
     * Id of the first reservation from the latest success call, shared with the helper classes.
     */
    String reserveId;
    /**
     * Starts as "1"; initData overwrites it from local_data, and only "2" changes the initial
     * layout.
     */
    private String currentTab = "1";//当前Tab

    /**
     * Each callback is given this fragment when it is created.
     */
    NavigationCallback reserveCallback = new RepairInfoHttpCallback(this);
    NavigationCallback repairCallback = new RepairHttpCallback(this);
    NavigationCallback repairListCallback = new RepairListCallback(this);
    JsResultCallback tabListener = new TabSwitchCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_car_maintenance_repair, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        Logger.log("initView()..");
        this.reserveTabLayout = (LinearLayout) this.findViewById(R.id.ll_maintenance_reserve);
        this.recordTabLayout = (RelativeLayout) this.findViewById(R.id.ll_maintenance_record);
        this.reserveOperateLayout = (LinearLayout) this.findViewById(R.id.ll_reserve_operate);
        this.repairDetailLayout = (LinearLayout) this.findViewById(R.id.ll_maintenance_repair_detail);
        this.repairTabLayout = (RelativeLayout) this.findViewById(R.id.rl_maintenance_repair);
        this.recordTabRelativeLayout = (RelativeLayout) this.findViewById(R.id.rl_maintenance_record);
        this.titleText = (TextView) this.findViewById(R.id.title_text);
        this.reserveTabText = (TextView) this.findViewById(R.id.tv_maintenance_reserve);
        this.recordTabText = (TextView) this.findViewById(R.id.tv_maintenance_record);
        this.unReserveTipLayout = (LinearLayout) this.findViewById(R.id.ll_un_reserve_tip);
        this.reserveTipLayout = (LinearLayout) this.findViewById(R.id.ll_reserve_tip);
        this.addReserveLayout = (LinearLayout) this.findViewById(R.id.ll_add_reserve);
        this.reserveHelpLayout = (LinearLayout) this.findViewById(R.id.ll_reserve_help);
        this.reserveDateText = (TextView) this.findViewById(R.id.tv_reserve_date);
        this.reserveTimeText = (TextView) this.findViewById(R.id.tv_reserve_time);
        this.reserveTypeText = (TextView) this.findViewById(R.id.tv_reserve_type);
        this.reserveAddressText = (TextView) this.findViewById(R.id.tv_reserve_address);
        this.adTipText = (TextView) this.findViewById(R.id.tv_ad_tip);
        this.syncCalendarButton = (Button) this.findViewById(R.id.btn_syc_calendar);
        this.modifyReserveButton = (Button) this.findViewById(R.id.btn_modify_reserve);
        this.cancelReserveButton = (Button) this.findViewById(R.id.btn_cancel_reserve);
        this.serviceReserveButton = (Button) this.findViewById(R.id.btn_service_reserve);
        this.addButton = (ImageButton) this.findViewById(R.id.right_btn);
        this.listView = (ActionSlideExpandableListView) this.findViewById(R.id.list_view);

        repairAdapter = new RepairRecordAdapter(getMActivity(), repairRecords);
        this.listView.setAdapter(repairAdapter);

        // Item actions on the list rows go to an ActionSlideListener built with this fragment.
        this.listView.setItemActionListener(new ActionSlideListener(CarMaintenaceRepairInfo.this));
    }

    @Override
    public void initData() {
        // The add icon is set for every tab, but this method makes the button visible only in the
        // tab "2" branch below.
        this.addButton.setImageResource(R.drawable.btn_nav_add_selecter);

        // Falls back to "1" when nothing is stored under maintain_page_tab.
        currentTab = LocalDataStore.getStringOrDefault(getMActivity(), "local_data",
                "maintain_page_tab", "1");
        // Tab "2": show the record area, hide the repair tab and detail, and swap backgrounds and
        // text colors so the right-hand tab looks selected.
        if ("2".equals(currentTab)) {
            this.addButton.setVisibility(View.VISIBLE);
            this.recordTabRelativeLayout.setVisibility(View.VISIBLE);
            this.repairTabLayout.setVisibility(View.GONE);
            this.repairDetailLayout.setVisibility(View.GONE);
            this.reserveTabLayout.setBackgroundResource(R.drawable.imb_share_left);
            this.recordTabLayout.setBackgroundResource(R.drawable.imb_share_right_f);
            this.recordTabText.setTextColor(this.getResources().getColor(R.color.white));
            this.reserveTabText.setTextColor(this.getResources().getColor(R.color.green));

            // The loading dialog is shown before the list request is posted with
            // repairListCallback.
            DialogUtils.showLoading(getMActivity());
            getMActivity().postRequest("/tbox/maintenanceAndRepairList", repairListCallback);
        }
    }

    @Override
    public void setListener() {
        this.addReserveLayout.setOnClickListener(new AddMaintainReserveClick(CarMaintenaceRepairInfo.this));
        this.syncCalendarButton.setOnClickListener(new SyncCalendarClick(CarMaintenaceRepairInfo.this));
        this.modifyReserveButton.setOnClickListener(new ModifyReserveClick(CarMaintenaceRepairInfo.this));
        this.cancelReserveButton.setOnClickListener(new CancelReserveClick(CarMaintenaceRepairInfo.this));
        this.serviceReserveButton.setOnClickListener(new OpenCustomerServiceClick(CarMaintenaceRepairInfo.this));
        this.repairDetailLayout.setOnClickListener(new OpenCarMaintainClick(CarMaintenaceRepairInfo.this));
        this.addButton.setOnClickListener(new OpenAddRecordClick(CarMaintenaceRepairInfo.this));
        this.reserveTabLayout.setOnClickListener(new MaintainTabSwitchClick(CarMaintenaceRepairInfo.this));
        this.recordTabLayout.setOnClickListener(new RecordTabSwitchClick(CarMaintenaceRepairInfo.this));
    }

    /**
     * Deletes calendar events whose title equals title, then opens the system insert screen
     * prefilled with title, location and description, starting at the parsed time and lasting 10
     * minutes. Any exception from the delete, the date parsing or the launch is caught and shown
     * as the low-firmware toast.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void addCalendarEvent(String time, String title, String address, String tip) {
        try {
            // Matching is on the exact title, so every event with this title is removed, not only
            // ones added from this screen.
            getMActivity().getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "title= ?",
                    new String[]{title});
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            intent.putExtra(CalendarContract.Events.TITLE, title);
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, address);
            intent.putExtra(CalendarContract.Events.DESCRIPTION, tip);
            Logger.log("date:" + time);
            // If parseDate throws or returns null, the calls that follow fail into the catch
            // block.
            Date date = ListUtils.parseDate(time);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            GregorianCalendar calIn = new GregorianCalendar(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    calendar.getTimeInMillis());
            // End is begin plus 10 × 60 × 1000 = 600,000 ms, so a 09:30 start gives an event
            // ending at 09:40.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                    calendar.getTimeInMillis() + 10 * 60 * 1000);
            intent.putExtra(CalendarContract.Events.ALL_DAY, false);
            intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            // If no app handles ACTION_INSERT, the exception thrown here is caught below.
            startActivity(intent);
        } catch (Exception e) {
            DialogUtils.showToast(getMActivity(), "由于您手机固件版本较低，无法同步日历");
        }
    }

    /**
     * Opens the system calendar edit screen for an event item with title, location and
     * description, marked all-day, with begin and end both set to the parsed time truncated to the
     * minute. Exceptions are caught and shown with the same toast as addCalendarEvent.
     */
    protected void editCalendarEvent(String time, String title, String address, String tip) {
        try {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.TITLE, title);
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, address);
            intent.putExtra(CalendarContract.Events.DESCRIPTION, tip);
            Date date = ListUtils.parseDate(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Rebuilding from year, month, day, hour and minute drops seconds and milliseconds:
            // 09:30:45.500 becomes 09:30:00.000.
            GregorianCalendar calIn = new GregorianCalendar(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    calIn.getTimeInMillis());
            // End equals begin, so the event has no span beyond what the all-day flag gives it.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                    calIn.getTimeInMillis());
            intent.putExtra(CalendarContract.Events.ALL_DAY, true);
            intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            startActivity(intent);
        } catch (Exception e) {
            DialogUtils.showToast(getMActivity(), "由于您手机固件版本较低，无法同步日历");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is written to the view directly instead of through initTitle.
        this.titleText.setText("养修信息");
        this.initTitleLeft();

        // The reservation request runs on every activity creation, whichever tab initData
        // restored.
        DialogUtils.showLoading(getMActivity());
        getMActivity().postRequest("/tbox/reservation", reserveCallback);
    }

    @Override
    public void success(Map<String, String> map) {
        // Only the first element of the parsed list is used.
        LinkedList<CarMaintenanceReserveBean> reserveList = JsonUtils.parseList(map.get("data"), LinkedList.class, CarMaintenanceReserveBean.class);
        // Empty or missing data falls through to the no-reservation layout at the end.
        if (!ListUtils.isEmpty(reserveList) && reserveList.size() > 0) {
            String isReservation = reserveList.get(0).getIsReservation();
            this.reserveId = reserveList.get(0).getId();
            // isReservation "1" shows the booked reservation and its action buttons; any other
            // value shows the prompt to add one.
            if ("1".equals(isReservation)) {
                this.unReserveTipLayout.setVisibility(View.GONE);
                this.addReserveLayout.setVisibility(View.GONE);
                this.reserveTipLayout.setVisibility(View.VISIBLE);
                this.reserveHelpLayout.setVisibility(View.VISIBLE);
                this.reserveOperateLayout.setVisibility(View.VISIBLE);

                // Source "0" leaves only the customer-service button, with weightSum 2; any other
                // source shows modify and cancel, with weightSum 3.
                if ("0".equals(reserveList.get(0).getSource())) {
                    reserveOperateLayout.setWeightSum(2.0f);
                    this.serviceReserveButton.setVisibility(View.VISIBLE);
                    this.modifyReserveButton.setVisibility(View.GONE);
                    this.cancelReserveButton.setVisibility(View.GONE);
                } else {
                    reserveOperateLayout.setWeightSum(3.0f);
                    this.serviceReserveButton.setVisibility(View.GONE);
                    this.modifyReserveButton.setVisibility(View.VISIBLE);
                    this.cancelReserveButton.setVisibility(View.VISIBLE);
                }

                this.reserveDateText.setText(reserveList.get(0).getDate());
                this.reserveTimeText.setText(reserveList.get(0).getTime());
                this.adTipText.setText(reserveList.get(0).getOperatePlace());

                // Type codes map to labels: "01" first maintenance, "02" follow-up maintenance,
                // "03" vehicle repair; any other code leaves the label empty.
                String reserveType = "";
                if ("01".equals(reserveList.get(0).getType())) {
                    reserveType = "首次保养";
                } else if ("02".equals(reserveList.get(0).getType())) {
                    reserveType = "后续保养";
                } else if ("03".equals(reserveList.get(0).getType())) {
                    reserveType = "车辆维修";
                }
                this.reserveTypeText.setText(reserveType);
                this.reserveAddressText.setText(reserveList.get(0).getAddress());
            } else {
                this.unReserveTipLayout.setVisibility(View.VISIBLE);
                this.addReserveLayout.setVisibility(View.VISIBLE);
                this.reserveTipLayout.setVisibility(View.GONE);
                this.reserveHelpLayout.setVisibility(View.GONE);
                this.reserveOperateLayout.setVisibility(View.GONE);
            }
        } else {
            this.unReserveTipLayout.setVisibility(View.VISIBLE);
            this.addReserveLayout.setVisibility(View.VISIBLE);
            this.reserveTipLayout.setVisibility(View.GONE);
            this.reserveHelpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation dialog for cancelling the reservation; the confirm button goes to
     * ConfirmCancelClick and the cancel button to DismissDialogClick, both built with this
     * fragment.
     */
    protected void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMActivity());
        builder.setMessage("确认取消养修预约?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new ConfirmCancelClick(CarMaintenaceRepairInfo.this));
        builder.setNegativeButton("取消",
                new DismissDialogClick(CarMaintenaceRepairInfo.this));
        builder.create().show();
    }
}
