package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

/**
 * Both outcomes go to the page's success(), which tells "0" from an error message.
 */
class ReviewResultCallback implements JsResultCallback {
    final AddCarMaintenanceReview review;

    ReviewResultCallback(AddCarMaintenanceReview review) {
        this.review = review;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        review.success(result);
    }

    @Override
    public void onError(Map<String, String> result) {
        review.success(result);
    }
}
