/*
 * Implements JsResultCallback for the customer service screen with both handlers left empty, so
 * parsed success and error results cause no action.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class CustomerServiceResultListener implements JsResultCallback {
    final CustomerService owner;

    CustomerServiceResultListener(CustomerService customerService) {
        owner = customerService;
    }

    @Override
    public void onSuccess(Map<String, String> data) {

    }

    @Override
    public void onError(Map<String, String> data) {

    }
}
