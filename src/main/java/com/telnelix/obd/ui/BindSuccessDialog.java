/*
 * Wires a screen the same way as the about screen: it inflates the same fragment_about layout,
 * binds the protocol and introduction rows and routes clicks on them to the Protocol and
 * ProductIntroduce screens, while success moves to Main. Unlike About it sets no version text, so
 * initData is empty.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

import java.util.Map;

public class BindSuccessDialog extends BaseFragment implements View.OnClickListener {

    public static final String tag = BindSuccessDialog.class.getSimpleName();

    private RelativeLayout protocolLayout;
    private RelativeLayout introduceLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation; detaching it from its previous parent lets the
        // fragment hand the same view back without the add failing.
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
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Both rows must already have been found in initView; a null field here would throw.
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

    private NavigationCallback requestCallback = new BindSuccessRequestCallback(this);
    private ResultCallback responseCallback = new BindSuccessResultCallback(this);

    @Override
    public void success(Map<String, String> result) {
        getMActivity().showFragment(Main.class, Main.className,
                1, true);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two rows falls through to default and is ignored.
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
