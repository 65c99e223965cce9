/*
 * Handles the verification-code check of VerifyPhone and, when it passes, starts registration. A
 * result of "0" stores the phone number, code, username and MD5 of the password in the local_data
 * store, then posts the registration with phone.registerCallback as handler; any other result
 * toasts the server's message.
 */
package com.telnelix.obd.ui;


import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.ListUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class VerifyPhoneRegisterCallback extends NavigationCallback {

    final VerifyPhone phone;

    VerifyPhoneRegisterCallback(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(phone.getMActivity());
        System.out.println("json---->" + json);
        Map root = JsonUtils.parseMap(json);
        if ("0".equals((String) root.get("result"))) {
            // The username is saved as the phone number text and the password only as its MD5
            // hash, matching what the register request sends.
            LocalDataStore.save(phone.getMActivity(), "local_data", "register_phonenum", phone.phoneEdit.getText().toString());
            LocalDataStore.save(phone.getMActivity(), "local_data", "register_verify_code", phone.codeEdit.getText().toString());
            LocalDataStore.save(phone.getMActivity(), "local_data", "username", phone.phoneEdit.getText().toString());
            LocalDataStore.save(phone.getMActivity(), "local_data", "password", ListUtils.md5(phone.passwordEdit.getText().toString()));

            Map<String, String> params = new HashMap<String, String>();
            // Name and phoneNum come from phone.phoneInput, not from phoneEdit, so that field must
            // already hold the number.
            params.put("name", phone.phoneInput);
            params.put("password", ListUtils.md5(phone.passwordEdit.getText().toString()));
            params.put("phoneNum", phone.phoneInput);
            params.put("verifycode", phone.codeEdit.getText().toString());
            // The token is derived from the device id through TokenUtils.
            params.put("token", TokenUtils.createToken(AppUtils.getDeviceId(phone.getMActivity())));
            phone.getMActivity().postRequestWithParams("/obd/register", phone.registerCallback, params);

        } else {
            DialogUtils.showToast(phone.getMActivity(), (String) root.get("message"));
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(phone.getMActivity());
        DialogUtils.showToast(phone.getMActivity(), "当前网络不给力");
    }
}
