package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Reply to the submitted review; the result goes to the page's resultCallback.
 */
class ReviewRequestCallback extends NavigationCallback {
    final AddCarMaintenanceReview review;

    ReviewRequestCallback(AddCarMaintenanceReview review) {
        this.review = review;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissLoading(review.getMActivity());
        Logger.log(content);
        review.handlerJson(content, review.resultCallback);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        DialogUtils.dismissLoading(review.getMActivity());
        Logger.log(content, new Exception(cause));
        DialogUtils.showToast(review.getMActivity(), "当前网络不给力");
    }
}
