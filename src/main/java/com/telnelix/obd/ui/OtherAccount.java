package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

/**
 * 第三方账号：绑定新浪微博、人人网。绑定信息（平台昵称）保存在 "sso_data" 中。
 */
public class OtherAccount extends BaseFragment {

    TextView sinaStatusText;
    TextView renrenStatusText;
    View sinaUnbindView;
    View renrenUnbindView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_other_account, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        sinaStatusText = (TextView) findViewById(R.id.tv_sina_status);
        renrenStatusText = (TextView) findViewById(R.id.tv_renren_status);
        sinaUnbindView = findViewById(R.id.tv_sina_unbind);
        renrenUnbindView = findViewById(R.id.tv_renren_unbind);
    }

    @Override
    public void initData() {
        if (isBound("sina")) {
            bindAccount("sina", sinaStatusText, sinaUnbindView);
        }
        if (isBound("renern")) {
            bindAccount("renern", renrenStatusText, renrenUnbindView);
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_bind_sina).setOnClickListener(new OtherAccountSinaClick(this));
        findViewById(R.id.rl_bind_rr).setOnClickListener(new OtherAccountRenrenClick(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("onActivityCreated()");
        initTitle("第三方账号");
        initTitleLeft();
    }

    /**
     * 是否已绑定：授权后读取到的平台昵称保存在 "sso_data" 的 key 下，取消授权时清空
     */
    boolean isBound(String key) {
        return !TextUtils.isEmpty(LocalDataStore.getString(getMActivity(), "sso_data", key));
    }

    /**
     * 显示为已绑定：状态栏显示平台昵称，并显示解除绑定
     */
    void bindAccount(String key, TextView statusText, View unbindView) {
        statusText.setText(LocalDataStore.getString(getMActivity(), "sso_data", key));
        statusText.setTextColor(getResources().getColor(R.color.green));
        unbindView.setVisibility(View.VISIBLE);
    }
}
