/*
 * Binds a car device. initData fills the id field with the value stored under device_guid_car and
 * derives a token from the device id. setListener attaches the bind and to-main handlers, and
 * login posts the account name together with that token. When the request succeeds, success stores
 * the returned status counters and the login bean, marks the application as logged in, and after
 * 1.5 seconds runs LoginFinishRunnable through handler.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.android.http.NavigationCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public class DeviceCarActive extends BaseFragment {

    public static final String tag = DeviceCarActive.class.getSimpleName();

    EditText guidInput;
    private Button bindButton;
    Button toMainButton;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it,
     * normally the main thread.
     */
    Handler handler = new Handler();

    private String deviceGuid;
    private String savedGuid;

    private View.OnClickListener bindClickListener = new BindClickListener(this);

    NavigationCallback requestCallback = new DeviceCarRequestCallback(this);

    ResultCallback responseCallback = new DeviceCarResultCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_device_car_active, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        guidInput = (EditText) findViewById(R.id.et_device_guid);
        bindButton = (Button) findViewById(R.id.btn_device_car_bind);
        toMainButton = (Button) findViewById(R.id.btn_to_main);
    }

    @Override
    public void initData() {
        initTitle("一体机绑定");
        deviceGuid = TokenUtils.createToken(AppUtils.getDeviceId(getMActivity()));
        // An empty string is the fallback when nothing was saved, so the field starts blank on
        // first use.
        savedGuid = LocalDataStore.getString(getMActivity(), "local_data", "device_guid_car", "");
        guidInput.setText(savedGuid);
    }

    @Override
    public void setListener() {
        bindButton.setOnClickListener(bindClickListener);
        toMainButton.setOnClickListener(new ToMainClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleLeft();
    }

    private NavigationCallback loginCallback = new LoginRequestCallback(this);

    /**
     * The name is URL-encoded, so '&', '=' and spaces cannot split the query. The password is
     * sent in the form body, out of the request address.
     */
    private void login(String targetName, String password) {
        // The token is computed again from the device id on each call rather than taken from
        // deviceGuid.
        String requestString = "/obd/login?name=" + encodeParam(targetName)
                + "&token=" + TokenUtils.createToken(AppUtils.getDeviceId(getMActivity()));
        getMActivity().postRequestWithParams(requestString, loginCallback, Collections.singletonMap("password", password));
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null name into the text null, which is then sent as the name;
            // spaces become plus signs, e.g. "a b&c" encodes to a+b%26c.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it
            // rethrows unchecked rather than returning a partial query.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void success(Map<String, String> result) {

        LoginBean bean = JsonUtils.parseObject(LoginBean.class, result.get("data"));
        // If the data field cannot be parsed into a bean, nothing is stored and the login state is
        // left unchanged, but the delayed finish below still runs.
        if (bean != null) {
            LocalDataStore.put(getMActivity(), "local_data", "mineStatus", bean.getMineStatus());
            LocalDataStore.put(getMActivity(), "local_data", "shareStatus", bean.getShareStatus());
            LocalDataStore.put(getMActivity(), "local_data", "messageNum", bean.getMessageNum());
            LocalDataStore.put(getMActivity(), "local_data", "friendShareNum", bean.getFriendShareNum());
            getMActivity().saveLoginBean(bean);
            MApplication application = (MApplication) getMActivity().getApplicationContext();
            application.setLoggedIn(true);
        }
        handler.postDelayed(new LoginFinishRunnable(this), 1500);
    }

}
