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
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改车牌号
 */
public class CarNumberModify extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarNumberModify.class.getSimpleName();
    private EditText carNumEdit;
    private Button saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_carnumber_modify, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        carNumEdit = (EditText) findViewById(R.id.et_car_num);
        saveButton = (Button) findViewById(R.id.btn_carnumber_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        carNumEdit.setText(getMActivity().getLoginBean().getCarNum());
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("修改车牌号");
        initTitleLeft();
    }

    private NavigationCallback requestCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            DialogUtils.dismissLoading(getMActivity());
            handlerJson(json, null);
        }

        @Override
        public void onFailure(Throwable error, String message) {
            DialogUtils.dismissLoading(getMActivity());
            DialogUtils.showToast(getMActivity(), "当前网络不给力");
        }
    };

    /**
     * 修改成功：车牌号写入登录信息，回到车辆信息
     */
    @Override
    public void success(Map<String, String> map) {
        LoginBean bean = getMActivity().getLoginBean();
        bean.setCarNum(carNumEdit.getText().toString());
        getMActivity().saveLoginBean(bean);
        getMActivity().showFragment(CarInfo.class, CarInfo.TAG, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_carnumber_save:
                if (TextUtils.isEmpty(carNumEdit.getText())) {
                    DialogUtils.showToast(getMActivity(), "车牌号不能为空");
                } else if (InputCheckUtils.containsSpecialChars(carNumEdit.getText().toString())) {
                    DialogUtils.showToast(getActivity(), "请输入正常字符！");
                } else {
                    DialogUtils.showLoading(getMActivity());
                    Map<String, String> params = new HashMap<>();
                    params.put("carNum", carNumEdit.getText().toString());
                    getMActivity().postRequestWithParams("/tbox/updateCar", requestCallback, params);
                }
                break;
        }
    }
}
