/*
 * Shows an about screen. It fills two labels with the app's version name and turns four rows into
 * entry points: three open other fragments through the hosting activity, and one starts an update
 * check. It follows the BaseFragment call order. The views found in initView are therefore already
 * set when initData writes the labels and when setListener makes this fragment the click listener
 * for every row.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.update.UpdateChecker;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutHiWay extends BaseFragment implements View.OnClickListener {

    public final static String simpleName = AboutHiWay.class.getSimpleName();

    private RelativeLayout versionCheckLayout;
    private RelativeLayout introduceLayout;
    private RelativeLayout protocolLayout;
    private RelativeLayout helpLayout;

    private TextView versionText;
    private TextView versionNameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in rootView because BaseFragment.findViewById and the title helpers look views up
        // under it, and findViewById returns null until it is set.
        rootView = inflater.inflate(R.layout.fragment_about_hiway, container, false);
        return rootView;
    }

    @Override
    public void initView() {

        helpLayout = (RelativeLayout) findViewById(R.id.rl_help);
        versionCheckLayout = (RelativeLayout) findViewById(R.id.rl_version_check);
        protocolLayout = (RelativeLayout) findViewById(R.id.rl_user_protocol);


        versionText = (TextView) findViewById(R.id.tv_version);
        versionNameText = (TextView) findViewById(R.id.txv_version_name);

        introduceLayout = (RelativeLayout) findViewById(R.id.rl_product_introduce);

    }

    @Override
    public void initData() {

        // Both labels use the same version name. For a version name of 2.1.0 this label reads the
        // app name, a space and 2.1.0, and the next one reads v2.1.0.
        versionText.setText(getString(R.string.app_name) + " " + AppUtils.getVersionName(getMActivity()));

        versionNameText.setText("v" + AppUtils.getVersionName(getMActivity()));

    }

    @Override
    public void setListener() {

        helpLayout.setOnClickListener(this);
        versionCheckLayout.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Logger.log("onActivityCreated()");

        initTitle("关于行车助手");
        initTitleLeft();

    }

    @Override
    public void onClick(View v) {

        // One fragment handles all four rows, so the row is picked by view id; a click from any
        // other view falls through with no effect.
        switch (v.getId()) {
            case R.id.rl_help:
                getMActivity().showFragment(UseHelp.class, UseHelp.TAG, 1, true);
                break;
            case R.id.rl_version_check:
                Map<String, String> params = new HashMap<String, String>();
                // The update check sends the numeric version code as a string, not the name shown
                // on screen, along with the fixed client_type and app_type values.
                params.put("client_version", String.valueOf(AppUtils.getVersionCode(getMActivity())));
                params.put("client_type", "1");
                params.put("app_type", "tbox");
                UpdateChecker.startWithHeaders(getMActivity(), getMActivity().buildUrl("/upgrade"), params);
                break;
            case R.id.rl_product_introduce:
                getMActivity().showFragment(ProductIntroduce.class, ProductIntroduce.TAG, 1, true);
                break;
            case R.id.rl_user_protocol:
                getMActivity().showFragment(Protocol.class, Protocol.TAG, 1, true);
                break;
        }

    }
}
