/*
 * Shows an about screen with a version line built from the app name and version name, plus two
 * rows that open the product introduction and user protocol screens through the host activity's
 * showFragment. initView fills the view fields that initData and setListener then read, so it must
 * run before both; success sends the user to Main.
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
import com.telnelix.obd.utils.AppUtils;

import java.util.Map;

public class About extends BaseFragment implements View.OnClickListener {

    public static final String tag = About.class.getSimpleName();

    private RelativeLayout protocolLayout;
    private RelativeLayout introduceLayout;

    private TextView versionText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the fragment's view is recreated;
        // a view can have only one parent, so the old one is detached first or adding it again
        // would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about, container, false);
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void initView() {
        protocolLayout = (RelativeLayout) findViewById(R.id.rl_user_protocol);
        introduceLayout = (RelativeLayout) findViewById(R.id.rl_product_introduce);

        versionText = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    public void initData() {
        // Joins the app name string and the version name with one space, so version 1.2.0 reads as
        // the name, a space, then 1.2.0.
        versionText.setText(getString(com.quavitec.android.R.string.app_name) + " " + AppUtils.getVersionName(getMActivity()));
    }

    @Override
    public void setListener() {
        protocolLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("关于Hi-Way");
        initTitleLeft();
    }

    private NavigationCallback requestCallback = new AboutRequestCallback(this);
    private ResultCallback responseCallback = new AboutResultCallback(this);

    @Override
    public void success(Map<String, String> result) {
        getMActivity().showFragment(Main.class, Main.className,
                1, true);
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; any other view that reaches this listener falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.rl_product_introduce:
                getMActivity().showFragment(ProductIntroduce.class, ProductIntroduce.TAG, 1, true);
                break;
            case R.id.rl_user_protocol:
                getMActivity().showFragment(Protocol.class, Protocol.TAG, 1, true);
                break;
            default:
                break;
        }

    }
}
