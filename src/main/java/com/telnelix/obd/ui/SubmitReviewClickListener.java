package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the review (record id, rating, text) of a maintenance or repair record.
 */
class SubmitReviewClickListener implements View.OnClickListener {
    final AddCarMaintenanceReview review;

    SubmitReviewClickListener(AddCarMaintenanceReview review) {
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showLoading(review.getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", review.reviewId);
        params.put("rating", review.rating);
        params.put("content", review.reviewEdit.getText().toString());
        review.getMActivity().postRequestWithParams("/tbox/addReview", review.requestCallback, params);
    }
}
