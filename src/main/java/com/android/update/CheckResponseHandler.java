package com.android.update;

import android.util.Log;

import com.android.http.NavigationCallback;

class CheckResponseHandler extends NavigationCallback {
    final UpdateChecker checker;

    CheckResponseHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(String content) {
        Log.e("Json", "" + content);
        checker.handleResponse(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e("Json", "" + content);
        checker.handleResponse("{\"result\":\"0\", \"message\":\"\", \"data\":[{\"upgrade\":\"0\", \"url\":\"\", \"feature\":\"\"}]}");
    }
}
