/*
 * Lists the user's message categories with their latest content and unread counts. Each onResume
 * shows a loading dialog and posts /tbox/messageType through MessageCenterCallback. success parses
 * the "data" entry into MsgCenterBean items, caches the list with FileUtils and passes it to
 * showMessageTypes. That method fills the row for each known type, shows a count badge when the
 * total is positive, and saves the summed count as messageNum in the login bean. Row taps go to
 * per-category listeners built with this fragment.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心、消息列表
 *
 */
public class MessageCenter extends BaseFragment {

    public static final String TAG = MessageCenter.class.getSimpleName();

    RelativeLayout messageContainer;
    RelativeLayout conditionLayout;
    RelativeLayout illegalLayout;
    RelativeLayout popLayout;
    RelativeLayout maintenanceLayout;
    RelativeLayout faultLayout;
    RelativeLayout notifyLayout;
    LoginBean loginBean;

    private TextView conditionTitle;
    private TextView conditionRemind;
    private TextView conditionFlag;

    private TextView illegalTitle;
    private TextView illegalCount;
    private TextView illegalFlag;

    private TextView popTitle;
    private TextView lastPop;
    private TextView popFlag;

    private TextView maintenanceTitle;
    private TextView maintenanceCount;
    private TextView maintenanceFlag;

    private TextView faultTitle;
    private TextView lastFault;
    private TextView faultFlag;

    private TextView notifyTitle;
    private TextView lastNotify;
    private TextView notifyFlag;

    /**
     * One callback instance, created with the fragment, serves every refresh.
     */
    private NavigationCallback messageTypeCallback = new MessageCenterCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("onCreate...");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView...");
        rootView = inflater.inflate(R.layout.fragment_message_center, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        messageContainer = (RelativeLayout) findViewById(R.id.rl_message_container);
        conditionLayout = (RelativeLayout) findViewById(R.id.rl_condition);
        illegalLayout = (RelativeLayout) findViewById(R.id.rl_illegal);
        popLayout = (RelativeLayout) findViewById(R.id.rl_pop);
        maintenanceLayout = (RelativeLayout) findViewById(R.id.rl_maintenance);
        faultLayout = (RelativeLayout) findViewById(R.id.rl_fault);
        notifyLayout = (RelativeLayout) findViewById(R.id.rl_notify_info);

        conditionTitle = (TextView) findViewById(R.id.txv_condition);
        conditionFlag = (TextView) findViewById(R.id.txv_condition_flag);
        conditionRemind = (TextView) findViewById(R.id.txv_condition_remind);

        illegalTitle = (TextView) findViewById(R.id.txv_illegal);
        illegalCount = (TextView) findViewById(R.id.txv_illegal_count);
        illegalFlag = (TextView) findViewById(R.id.txv_illegal_flag);

        popTitle = (TextView) findViewById(R.id.txv_pop);
        lastPop = (TextView) findViewById(R.id.txv_last_pop);
        popFlag = (TextView) findViewById(R.id.txv_pop_flag);

        maintenanceTitle = (TextView) findViewById(R.id.txv_maintenance);
        maintenanceCount = (TextView) findViewById(R.id.txv_maintenance_count);
        maintenanceFlag = (TextView) findViewById(R.id.txv_maintenance_flag);

        faultTitle = (TextView) findViewById(R.id.txv_fault);
        lastFault = (TextView) findViewById(R.id.txv_last_fault);
        faultFlag = (TextView) findViewById(R.id.txv_fault_flag);

        notifyTitle = (TextView) findViewById(R.id.txv_notify_info);
        lastNotify = (TextView) findViewById(R.id.txv_last_notify_info);
        notifyFlag = (TextView) findViewById(R.id.txv_notify_info_flag);

    }

    @Override
    public void initData() {
        messageContainer.setVisibility(View.GONE);

        loginBean = getMActivity().getLoginBean();
        // Terminal type "02" shows the fault row. Any other value, including null, hides it; a
        // null value cannot throw because the constant is the one calling equals.
        if("02".equals(loginBean.getTerminalType())){
            faultLayout.setVisibility(View.VISIBLE);
        }else{
            faultLayout.setVisibility(View.GONE);
        }

        if("01".equals(loginBean.getTerminalType())){
            illegalLayout.setVisibility(View.GONE);
        }else{
            illegalLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {
        // Each listener receives this fragment. After showMessageTypes runs, each row also carries
        // its category id as its view tag.
        conditionLayout.setOnClickListener(new CarConditionClickListener(this));
        illegalLayout.setOnClickListener(new ViolateClickListener(this));
        popLayout.setOnClickListener(new SpreadClickListener(this));
        maintenanceLayout.setOnClickListener(new MaintenanceClickListener(this));
        faultLayout.setOnClickListener(new FaultClickListener(this));
        notifyLayout.setOnClickListener(new NotifyClickListener(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("消息中心");
        initTitleLeft();
        // The right title button uses a selector drawable and is wired to
        // MessageRemindClickListener.
        initTitleRight(getResources().getDrawable(R.drawable.imb_msg_settings_selecter), new MessageRemindClickListener(this));
    }

    @Override
    public void onAnimateEnd() {
    }

    @Override
    public void onResume() {
        // The request runs on every resume, not once per creation, so the counts are reloaded each
        // time the user comes back to this screen.
        super.onResume();
        DialogUtils.showLoading(getMActivity());
        getMActivity().postRequest("/tbox/messageType", messageTypeCallback);
    }

    @Override
    public void success(Map<String, String> result) {
        // The "data" value is parsed as a JSON array of MsgCenterBean.
        List<MsgCenterBean> msgCenterBeanList = JsonUtils.parseList(result.get("data"), ArrayList.class, MsgCenterBean.class);
        // When the list is empty, the rows keep their current text, nothing is cached,
        // onFirstComplete is skipped and the blank_data toast is shown.
        if (!ListUtils.isEmpty(msgCenterBeanList)) {
            // The cache key is the same path as the request.
            FileUtils.writeObject("/tbox/messageType", msgCenterBeanList);
            showMessageTypes(msgCenterBeanList);

            onFirstComplete();
        } else {
            DialogUtils.showToast(getMActivity(),getMActivity().getString(R.string.blank_data));
        }
    }

    /**
     * Matches items by their string type code: "0" condition, "1" illegal, "2" pop, "3"
     * maintenance, "6" fault and "7" notify. Items of any other type are skipped and add nothing
     * to the total. If two items share a type, the later one overwrites the row, but both totals
     * are added.
     */
    private void showMessageTypes(List<MsgCenterBean> msgCenterBeanList) {
        // Running sum of the positive totals only; a zero total adds nothing and hides that badge.
        // Example: totals "2", "0" and "5" give msgtotals 7, and the middle row's badge is
        // INVISIBLE.
        int msgtotals = 0;
        for (MsgCenterBean item : msgCenterBeanList) {

            if ("0".equals(item.getType())) {
                conditionTitle.setText(item.getName());
                conditionRemind.setText(item.getContent());
                // The total is parsed here to test it and parsed again when it is added. The badge
                // shows the original string, not the parsed number.
                if (ListUtils.parseInt(item.getTotal()) > 0) {
                    conditionFlag.setText(item.getTotal());
                    conditionFlag.setVisibility(View.VISIBLE);
                    msgtotals = msgtotals + ListUtils.parseInt(item.getTotal());
                } else {
                    conditionFlag.setVisibility(View.INVISIBLE);
                }
                // The item id is stored on the row view itself.
                conditionLayout.setTag(item.getId());
            } else if ("1".equals(item.getType())) {
                illegalTitle.setText(item.getName());
                illegalCount.setText(item.getContent());
                if (ListUtils.parseInt(item.getTotal()) > 0) {
                    illegalFlag.setText(item.getTotal());
                    illegalFlag.setVisibility(View.VISIBLE);
                    msgtotals = msgtotals + ListUtils.parseInt(item.getTotal());
                } else {
                    illegalFlag.setVisibility(View.INVISIBLE);
                }
                illegalLayout.setTag(item.getId());
            } else if ("2".equals(item.getType())) {
                popTitle.setText(item.getName());
                if (ListUtils.parseInt(item.getTotal()) > 0) {
                    popFlag.setText(item.getTotal());
                    popFlag.setVisibility(View.VISIBLE);
                    msgtotals = msgtotals + ListUtils.parseInt(item.getTotal());
                } else {
                    popFlag.setVisibility(View.INVISIBLE);
                }
                lastPop.setText(item.getContent());
                popLayout.setTag(item.getId());
            } else if ("3".equals(item.getType())) {
                maintenanceTitle.setText(item.getName());
                if (ListUtils.parseInt(item.getTotal()) > 0) {
                    maintenanceFlag.setText(item.getTotal());
                    maintenanceFlag.setVisibility(View.VISIBLE);
                    msgtotals = msgtotals + ListUtils.parseInt(item.getTotal());
                } else {
                    maintenanceFlag.setVisibility(View.INVISIBLE);
                }
                maintenanceCount.setText(item.getContent());
                maintenanceLayout.setTag(item.getId());
            } else if ("6".equals(item.getType())) {
                faultTitle.setText(item.getName());
                if (ListUtils.parseInt(item.getTotal()) > 0) {
                    faultFlag.setText(item.getTotal());
                    faultFlag.setVisibility(View.VISIBLE);
                    msgtotals = msgtotals + ListUtils.parseInt(item.getTotal());
                } else {
                    faultFlag.setVisibility(View.INVISIBLE);
                }
                lastFault.setText(item.getContent());
                faultLayout.setTag(item.getId());
            } else if ("7".equals(item.getType())) {
                notifyTitle.setText(item.getName());
                if (ListUtils.parseInt(item.getTotal()) > 0) {
                    notifyFlag.setText(item.getTotal());
                    notifyFlag.setVisibility(View.VISIBLE);
                    msgtotals = msgtotals + ListUtils.parseInt(item.getTotal());
                } else {
                    notifyFlag.setVisibility(View.INVISIBLE);
                }
                lastNotify.setText(item.getContent());
                notifyLayout.setTag(item.getId());
            }
        }

        // The login bean is fetched fresh instead of using the field set in initData. The sum is
        // saved as a string, for example "7".
        LoginBean loginBean = getMActivity().getLoginBean();
        loginBean.setMessageNum(Integer.toString(msgtotals));
        getMActivity().saveLoginBean(loginBean);

        Logger.log("Title Msg:" + msgtotals);
    }

}
