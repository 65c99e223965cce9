/*
 * Shows three reminder switches loaded from the login bean, and sends any changed ones to the
 * server when the view is destroyed. initView captures the bean and initData checks each box whose
 * stored flag is "1". onDestroyView turns each box back into "1" or "0", updates the bean, posts
 * only the changed keys to /tbox/updateUser and saves the bean.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息提醒
 *
 */
public class MessageRemind extends BaseFragment {

    public static final String TAG = MessageRemind.class.getSimpleName();

    /**
     * Taken once in initView; onDestroyView edits and saves this same instance.
     */
    private LoginBean loginBean;
    private CheckBox illegalCheck;
    private CheckBox maintainCheck;
    private CheckBox popCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_remind, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        loginBean = getMActivity().getLoginBean();
        maintainCheck = (CheckBox) findViewById(R.id.ckb_maintain_toggel);
        illegalCheck = (CheckBox) findViewById(R.id.ckb_illegal_toggel);
        popCheck = (CheckBox) findViewById(R.id.ckb_pop_toggel);
    }

    @Override
    public void initData() {
        // Only the exact string "1" checks a box; "0", null or any other value leaves it
        // unchecked.
        if ("1".equals(loginBean.getMaintenanceRemind())) {
            maintainCheck.setChecked(true);
        } else {
            maintainCheck.setChecked(false);
        }

        // The illegal checkbox mirrors carRemind and the pop checkbox mirrors
        // violateRegulationsRemind. onDestroyView uses the same pairing.
        if ("1".equals(loginBean.getCarRemind())) {
            illegalCheck.setChecked(true);
        } else {
            illegalCheck.setChecked(false);
        }

        if ("1".equals(loginBean.getViolateRegulationsRemind())) {
            popCheck.setChecked(true);
        } else {
            popCheck.setChecked(false);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("消息提醒");
        initTitleLeft();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        String maintainCB = "";
        String illegalCB = "";
        String popCB = "";
        if (maintainCheck.isChecked()) {
            maintainCB = "1";
        } else {
            maintainCB = "0";
        }

        if (illegalCheck.isChecked()) {
            illegalCB = "1";
        } else {
            illegalCB = "0";
        }

        if (popCheck.isChecked()) {
            popCB = "1";
        } else {
            popCB = "0";
        }

        Map<String, String> params = new HashMap<String, String>();
        // Example: a stored maintenanceRemind of "1" with the box now unchecked gives maintainCB
        // "0", so the bean is updated and params gets maintenanceRemind=0. Flags that did not
        // change stay out of params.
        if (!loginBean.getMaintenanceRemind().equals(maintainCB)) {
            loginBean.setMaintenanceRemind(maintainCB);
            params.put("maintenanceRemind", maintainCB);
        }

        if (!loginBean.getCarRemind().equals(illegalCB)) {
            loginBean.setCarRemind(illegalCB);
            params.put("carRemind", illegalCB);
        }

        if (!loginBean.getViolateRegulationsRemind().equals(popCB)) {
            loginBean.setViolateRegulationsRemind(popCB);
            params.put("violateRegulationsRemind", popCB);
        }

        if (params.size() > 0) {
            // No callback is passed, so the response is not handled here.
            getMActivity().postRequestWithParams("/tbox/updateUser", null, params);
        }
        // The bean is saved every time, even when nothing changed and no request was sent.
        getMActivity().saveLoginBean(loginBean);
    }

}
