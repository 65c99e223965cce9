/*
 * Lets the user edit the nickname of the logged-in user. initData fills the input from the stored
 * login bean, and onClick checks the input before it posts the new nickname to /tbox/updateUser
 * with nicknameCallback. success then writes the nickname into the login bean, saves it and leaves
 * this screen.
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
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新昵称提交。
 */
public class NicknameModify extends BaseFragment implements View.OnClickListener {

    /**
     * 日志使用的log tag
     */
    public static final String TAG = NicknameModify.class.getSimpleName();

    private EditText nicknameInput;
    private Button saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_nickname_modify, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        nicknameInput = (EditText) findViewById(R.id.et_nickname);
        saveButton = (Button) findViewById(R.id.btn_nickname_save);
        // The save button gets its listener here, so setListener has nothing left to register.
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        LoginBean lb = getMActivity().getLoginBean();
        String nickname = lb.getNickname();
        // An empty or null stored nickname leaves the input blank and shows no placeholder text
        // from the bean.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameInput.setText(nickname);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("onActivityCreated()");
        initTitle("修改昵称");
        initTitleLeft();
    }

    /**
     * Callback given this fragment, passed with the update request in onClick.
     */
    private NavigationCallback nicknameCallback = new NicknameCallback(this);

    @Override
    public void success(Map<String, String> params) {
        LoginBean lb = getMActivity().getLoginBean();
        // The nickname is read from the input again at this point, so the value saved is what the
        // field holds now, not a copy taken at submit time.
        lb.setNickname(nicknameInput.getText().toString());
        getMActivity().saveLoginBean(lb);
        // Going back closes this screen once the new value has been stored locally.
        getMActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nickname_save:
                // Checks in order: an empty field gives one toast, special characters give
                // another, and only input that passes both is sent.
                if (TextUtils.isEmpty(nicknameInput.getText())) {
                    DialogUtils.showToast(getMActivity(), "昵称不能为空");
                } else if (InputCheckUtils.containsSpecialChars(nicknameInput.getText()
                        .toString())) {
                    DialogUtils.showToast(getActivity(), "请输入正常字符！");
                } else {
                    // The loading dialog is shown before the request starts; an empty or rejected
                    // input never shows it.
                    DialogUtils.showLoading(getMActivity());
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("nickname", nicknameInput.getText().toString());
                    getMActivity().postRequestWithParams("/tbox/updateUser", nicknameCallback, params);
                }
                break;
        }
    }
}
