/*
 * Lets the user rate and review a maintenance record. initData keeps the id argument, a rating bar
 * listener stores each new rating as a string, and the title's right button submits through
 * SubmitReviewClickListener. A response with result "0" shows a toast and goes back. Any other
 * result shows its message when one is present.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

/**
 * 车辆保养评价添加
 */
public class AddCarMaintenanceReview extends BaseFragment {

    public final static String simpleName = AddCarMaintenanceReview.class.getSimpleName();

    EditText reviewEdit;
    private RatingBar ratingBar;

    String reviewId;
    /**
     * Stays null until the rating bar reports a change, then holds the float's string form, such
     * as "3.5" for three and a half stars.
     */
    String rating;

    NavigationCallback requestCallback = new ReviewRequestCallback(this);

    JsResultCallback resultCallback = new ReviewResultCallback(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.log("onCreateView()");

        rootView = inflater.inflate(R.layout.fragment_maintenance_review, container, false);

        return rootView;
    }

    @Override
    public void initView() {

        reviewEdit = (EditText)findViewById(R.id.et_review);
        ratingBar = (RatingBar) findViewById(R.id.rb_review);
    }

    @Override
    public void initData() {

        // The record id comes from the "id" argument, so the fragment must be created with an
        // arguments bundle.
        reviewId = getArguments().getString("id");
    }

    @Override
    public void setListener() {

        ratingBar.setOnRatingBarChangeListener(new RatingListener());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Logger.log("onActivityCreated()");

        initTitle("养修信息");
        initTitleLeft();
        initTitleRight(R.drawable.btn_nav_submit_selecter, new SubmitReviewClickListener(this));
    }


    @Override
    public void success(Map<String, String> result) {

        if ("0".equals(result.get("result"))) {

            DialogUtils.showToast(getMActivity(), "评价成功");
            getMActivity().onBackPressed();
        } else {

            String msg = result.get("message");

            if (!TextUtils.isEmpty(msg)) {
                DialogUtils.showToast(getMActivity(), msg);
            }
        }
    }

    private class RatingListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            // Also runs for changes not made by the user, because fromUser is not checked.
            AddCarMaintenanceReview.this.rating = String.valueOf(rating);
        }
    }
}
