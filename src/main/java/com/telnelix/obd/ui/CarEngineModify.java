/*
 * Lets the user type a new engine number and send it to the server. Tapping save checks that the
 * field is not empty and has no special characters, then POSTs it as engineNum to /tbox/updateCar.
 * The raw reply goes to the base class's handlerJson. The success override then copies the typed
 * number into the cached LoginBean, saves it and switches to the CarInfo screen.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarInfoBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改发动机号
 */
public class CarEngineModify extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarEngineModify.class.getSimpleName();
    private EditText engineEdit;
    private Button saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_carengine_modify, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        engineEdit = (EditText) findViewById(R.id.et_engine);
        saveButton = (Button) findViewById(R.id.btn_carnumber_save);

        // The click listener is attached here, in initView, because setListener is left empty.
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("修改发动机号");
        initTitleLeft();
    }


    private NavigationCallback requestCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            // The reply is passed on unparsed; the second argument is null.
            handlerJson(json, null);
        }
    };

    @Override
    public void success(Map<String, String> map) {
        // At success time the number is read from the field again, not from the parameters that
        // were sent, and written into the cached login so other screens see it without a new
        // fetch.
        LoginBean bean = getMActivity().getLoginBean();
        bean.setEngineNum(engineEdit.getText().toString());
        getMActivity().saveLoginBean(bean);
        getMActivity().showFragment(CarInfo.class, CarInfo.TAG, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_carnumber_save:
                // The empty check comes first, so the special-character check only ever sees
                // non-empty text.
                if (TextUtils.isEmpty(engineEdit.getText())) {
                    DialogUtils.showToast(getMActivity(), "发送机号不能为空");
                } else if (InputCheckUtils.containsSpecialChars(engineEdit.getText().toString())) {
                    DialogUtils.showToast(getActivity(), "请输入正常字符！");
                } else {
                    DialogUtils.showLoading(getMActivity());
                    Map<String, String> params = new HashMap<>();
                    params.put("engineNum", engineEdit.getText().toString());
                    // Only engineNum is sent; CarInfo uses the same endpoint with other keys to
                    // change one field at a time.
                    getMActivity().postRequestWithParams("/tbox/updateCar", requestCallback, params);
                }
                break;
        }
    }

    private JsResultCallback resultCallback = new JsResultCallback() {
        @Override
        public void onSuccess(Map<String, String> response) {
            DialogUtils.showToast(getMActivity(), "修改成功");
        }

        @Override
        public void onError(Map<String, String> response) {
            DialogUtils.showToast(getMActivity(), "修改失败");
        }
    };
}
