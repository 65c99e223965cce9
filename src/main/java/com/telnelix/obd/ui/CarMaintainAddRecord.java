/*
 * Form for adding a maintenance or repair record. initView binds the form views and attaches
 * otherFourSAdapter to the other-4S list. initData fills the form from the logged-in user's
 * repairer data and from a city cached for one use. setListener gives each clickable view its own
 * listener object built with this fragment, and those listener, callback and runnable objects read
 * and write the package-private fields below. Three panels are animated in through posted
 * runnables and slid down out of sight by hideProjectViews, and success turns the server reply
 * into a toast, leaving the screen when result is "0".
 */
package com.telnelix.obd.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.nineoldandroids.animation.ObjectAnimator;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FourSBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.adapter.FourSAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.dialog.CalendarDialog;
import com.telnelix.obd.utils.AsyncLoader;
import com.telnelix.obd.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarMaintainAddRecord extends BaseFragment {
    public static final String TAG = CarMaintainAddRecord.class.getSimpleName();
    private RelativeLayout otherFourSLayout;
    private ImageButton backButton;
    private LinearLayout firstMaintenanceLayout;
    private LinearLayout againMaintenanceLayout;
    private LinearLayout carRepairLayout;
    private RelativeLayout otherServiceLayout;
    TextView cityText;
    TextView dateText;
    TextView serviceText;
    private TextView fourSNameText;
    private TextView addressText;
    private TextView distanceText;
    TextView projectNameText;
    TextView mileText;
    private LinearLayout fourSInfoLayout;
    TextView projectText;
    EditText kmEdit;
    EditText moneyEdit;
    EditText otherServiceEdit;
    /**
     * Rows for the other-4S list; this same list object is handed to otherFourSAdapter in
     * initView, so it is the data that list view is built over.
     */
    List<FourSBean> fourSList = new ArrayList<FourSBean>();

    LinearLayout projectPlatformLayout;
    LinearLayout fourSPlatformLayout;
    LinearLayout otherFourSPlatformLayout;
    LinearLayout divLayout;

    /**
     * Dialog with the customDialog style, built once in onCreate with the activity as its context.
     */
    CalendarDialog progressDialog;
    FourSAdapter otherFourSAdapter;
    private ListView otherFourSListView;

    String repairerCode;
    /**
     * Type code of the record; "01" is the code CarMaintenaceRepairInfo labels 首次保养, which matches
     * defaultProject below.
     */
    String maintainType = "01";
    String selectedDate;
    /**
     * date and serviceName start empty; initData writes them into the form only when they are
     * non-null and non-empty, so an unset value leaves the view's current text.
     */
    String date = "";
    String serviceName = "";
    String selectedPlatform;
    String otherServiceContent;
    /**
     * When true, initData shows otherServiceEdit and labels the service 其他修理厂 instead of applying
     * serviceName.
     */
    boolean isOtherService = false;

    String defaultProject = "首次保养";

    /**
     * Each callback object is given this fragment when it is created, so there is one set per
     * fragment instance.
     */
    NavigationCallback cityCallback = new AddRecordHttpCallback(this);
    NavigationCallback dateCallback = new RepairerListHttpCallback(this);
    JsResultCallback fourSItemListener = new RepairerDataHandler(this);

    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new CalendarDialog(getMActivity(), R.style.customDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container; the view is kept in the inherited rootView as
        // well as returned.
        rootView = inflater.inflate(R.layout.fragment_car_maintain_add_record, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        this.projectPlatformLayout = (LinearLayout) this.findViewById(R.id.ll_project_platform);
        this.firstMaintenanceLayout = (LinearLayout) this.findViewById(R.id.ll_first_maintenace);
        this.againMaintenanceLayout = (LinearLayout) this.findViewById(R.id.ll_again_maintenace);
        this.otherServiceLayout = (RelativeLayout) this.findViewById(R.id.rl_other_service);
        this.carRepairLayout = (LinearLayout) this.findViewById(R.id.ll_car_repair);
        this.fourSInfoLayout = (LinearLayout) this.findViewById(R.id.ll_4s_info);
        this.fourSNameText = (TextView) this.findViewById(R.id.tv_4s_name);

        this.addressText = (TextView) this.findViewById(R.id.tv_address);
        this.projectNameText = (TextView) this.findViewById(R.id.tv_project_name);
        this.mileText = (TextView) this.findViewById(R.id.tv_mile);
        this.otherServiceEdit = (EditText) this.findViewById(R.id.et_other_service);
        this.projectText = (TextView) this.findViewById(R.id.tv_project);
        this.distanceText = (TextView) this.findViewById(R.id.tv_distance);
        this.cityText = (TextView) this.findViewById(R.id.txv_slt_city);
        this.dateText = (TextView) this.findViewById(R.id.txv_slt_date);
        this.serviceText = (TextView) this.findViewById(R.id.txv_slt_service);
        this.kmEdit = (EditText) this.findViewById(R.id.edt_maintain_km);
        this.moneyEdit = (EditText) this.findViewById(R.id.edt_maintain_money);
        this.fourSPlatformLayout = (LinearLayout) this.findViewById(R.id.ll_4s_platform);
        this.otherFourSPlatformLayout = (LinearLayout) this.findViewById(R.id.ll_other_4s_platform);
        this.divLayout = (LinearLayout) this.findViewById(R.id.ll_div);
        this.otherFourSListView = (ListView) findViewById(R.id.lv_other_4s);
        this.otherFourSLayout = (RelativeLayout) this.findViewById(R.id.rl_other_4s);
        this.backButton = (ImageButton) this.findViewById(R.id.ib_back);

        // The adapter wraps fourSList, which holds no rows at this point unless something has
        // already added to it.
        this.otherFourSAdapter = new FourSAdapter(getMActivity(), fourSList);
        this.otherFourSListView.setAdapter(otherFourSAdapter);
        // Must come after the three platform layouts are bound above, because it calls post on
        // each of them.
        this.startEntranceAnimations();
    }

    @Override
    public void initData() {
        distanceText.setVisibility(View.GONE);

        LoginBean user = getMActivity().getLoginBean();
        // repairerCode is stored as shared state even when the repairer name turns out to be
        // empty.
        repairerCode = user.getRepairerCode();

        String repairer = user.getRepairer();
        // With no repairer name on record, the address line is hidden and the name line becomes a
        // 14sp gray prompt; serviceText keeps its layout text.
        if (repairer == null || "".equals(repairer)) {
            addressText.setVisibility(View.GONE);
            fourSNameText.setText("工作人员尚未录入购车4S店信息，您可以选择其他门店");
            fourSNameText.setTextSize(14);
            fourSNameText.setTextColor(this.getResources().getColor(com.quavitec.android.R.color.dark_gray));
        } else {
            fourSNameText.setText(repairer);
            addressText.setText(user.getRepairerAddress());
            serviceText.setText(repairer);
        }

        // A non-empty city cached under local_data / maintain_city triggers restoring the form:
        // city, default project, date and the chosen service are copied back from the fields.
        String cacheCity = LocalDataStore.getString(getMActivity(), "local_data", "maintain_city");
        if (!TextUtils.isEmpty(cacheCity)) {
            cityText.setText(cacheCity);
            projectText.setText(defaultProject);
            if (date != null && !"".equals(date)) {
                dateText.setText(date);
            }

            // The other-service branch takes precedence over serviceName; its typed text is
            // restored only when non-empty.
            if (isOtherService) {
                otherServiceEdit.setVisibility(View.VISIBLE);
                serviceText.setText("其他修理厂");

                if (otherServiceContent != null && !"".equals(otherServiceContent)) {
                    otherServiceEdit.setText(otherServiceContent);
                }
            } else {
                if (serviceName != null && !"".equals(serviceName)) {
                    serviceText.setText(serviceName);
                }
            }
            // Clearing the cached city makes the restore run once: the next initData reads an
            // empty value and skips this block unless the city is written again.
            LocalDataStore.putValue(getMActivity(), "local_data", "maintain_city", "");
        }

        // Location is looked up through AsyncLoader; the result goes to a LocationCallbackImpl
        // built with this fragment, not back to initData.
        AsyncLoader task = new AsyncLoader(getMActivity());
        task.startLocation(new LocationCallbackImpl(CarMaintainAddRecord.this));
    }

    @Override
    public void setListener() {
        // Each listener is a separate object constructed with this fragment, so it reaches the
        // form through the fields above.
        this.cityText.setOnClickListener(new SelectCityClick(CarMaintainAddRecord.this));
        this.dateText.setOnClickListener(new SelectDateClick(CarMaintainAddRecord.this));
        this.serviceText.setOnClickListener(new ResetRepairerClick(CarMaintainAddRecord.this));
        this.divLayout.setOnClickListener(new RefreshClick(CarMaintainAddRecord.this));
        this.otherFourSLayout.setOnClickListener(new ShowNearbyRepairerClick(CarMaintainAddRecord.this));
        this.backButton.setOnClickListener(new AddRecordToggleClick(CarMaintainAddRecord.this));
        this.otherFourSListView.setOnItemClickListener(new RepairerItemClick(CarMaintainAddRecord.this));
        this.projectText.setOnClickListener(new ShowPanelClick(CarMaintainAddRecord.this));
        this.fourSInfoLayout.setOnClickListener(new UseOwnRepairerClick(CarMaintainAddRecord.this));
        this.firstMaintenanceLayout.setOnClickListener(new FirstMaintainClick(CarMaintainAddRecord.this));
        this.againMaintenanceLayout.setOnClickListener(new FollowMaintainClick(CarMaintainAddRecord.this));
        this.carRepairLayout.setOnClickListener(new VehicleRepairClick(CarMaintainAddRecord.this));
        this.otherServiceLayout.setOnClickListener(new OtherRepairShopClick(CarMaintainAddRecord.this));
        // The save button is placed on the right of the title bar with its own listener object.
        this.initTitleRight(R.drawable.btn_nav_save_selecter, new SubmitRecordClick(CarMaintainAddRecord.this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("添加养修记录");
        initTitleLeft();
    }

    @Override
    public void success(Map<String, String> map) {
        // A result of "0" shows 添加成功 and goes back; any other result toasts message only when it
        // is non-empty, so a reply with result "1" and an empty message shows nothing and stays on
        // the form.
        if ("0".equals(map.get("result"))) {
            DialogUtils.showToast(getMActivity(), "添加成功");
            getMActivity().onBackPressed();
        } else {
            String message = map.get("message");
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showToast(getMActivity(), message);
            }
        }
    }

    /**
     * Slides each of the three panels from translationY 0 down by its own height over 325 ms,
     * moving it below its laid-out position, and fades divLayout out and sets it GONE; a panel
     * whose height is still 0 does not move.
     */
    final void hideProjectViews() {
        ObjectAnimator.ofFloat(projectPlatformLayout, "translationY", new float[]{0.0F, projectPlatformLayout.getHeight()}).setDuration(325).start();
        divLayout.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
        divLayout.setVisibility(View.GONE);

        ObjectAnimator.ofFloat(fourSPlatformLayout, "translationY", new float[]{0.0F, fourSPlatformLayout.getHeight()}).setDuration(325).start();
        divLayout.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
        divLayout.setVisibility(View.GONE);

        ObjectAnimator.ofFloat(otherFourSPlatformLayout, "translationY", new float[]{0.0F, otherFourSPlatformLayout.getHeight()}).setDuration(325).start();
        divLayout.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
        divLayout.setVisibility(View.GONE);
    }

    /**
     * 进场动画
     */
    private void startEntranceAnimations() {
        // post queues each runnable on the UI thread, so it runs after initView returns rather
        // than during view binding.
        fourSPlatformLayout.post(new ShowDatePanelRunnable(CarMaintainAddRecord.this));
        otherFourSPlatformLayout.post(new ShowLocationPanelRunnable(CarMaintainAddRecord.this));
        projectPlatformLayout.post(new ShowTypePanelRunnable(CarMaintainAddRecord.this));
    }

    /**
     * Hides the soft keyboard using each edit field's window token, covering whichever of the
     * three fields had focus; the manager is taken from the km field's context.
     */
    final void hideKeyboard() {
        inputMethodManager = (InputMethodManager) kmEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                kmEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(
                moneyEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(
                otherServiceEdit.getWindowToken(), 0);
    }
}
