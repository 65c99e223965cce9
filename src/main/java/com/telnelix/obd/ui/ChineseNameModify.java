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
 * 修改姓名。
 */
public class ChineseNameModify extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ChineseNameModify.class.getSimpleName();

    private EditText nameInput;
    private Button saveButton;

    private NavigationCallback nameCallback = new ChineseNameCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_chinese_name_modify, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        nameInput = (EditText) findViewById(R.id.et_chinese_name);
        saveButton = (Button) findViewById(R.id.btn_chinese_name_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String chineseName = getMActivity().getLoginBean().getChineseName();
        if (!TextUtils.isEmpty(chineseName)) {
            nameInput.setText(chineseName);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("onActivityCreated()");
        initTitle("修改姓名");
        initTitleLeft();
    }

    @Override
    public void success(Map<String, String> params) {
        LoginBean lb = getMActivity().getLoginBean();
        lb.setChineseName(nameInput.getText().toString());
        getMActivity().saveLoginBean(lb);
        getMActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chinese_name_save:
                if (TextUtils.isEmpty(nameInput.getText())) {
                    DialogUtils.showToast(getMActivity(), "姓名不能为空");
                } else if (InputCheckUtils.containsSpecialChars(nameInput.getText()
                        .toString())) {
                    DialogUtils.showToast(getActivity(), "请输入正常字符！");
                } else {
                    DialogUtils.showLoading(getMActivity());
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("chineseName", nameInput.getText().toString());
                    getMActivity().postRequestWithParams("/tbox/updateUser", nameCallback, params);
                }
                break;
        }
    }
}
