/*
 * Shows a single condition message whose name, description and date arrive in the fragment
 * arguments, filling three text views and using the name as the screen title; success replaces
 * this screen with Main.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

public class CarConditionListDetail extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarConditionListDetail.class.getSimpleName();
    private TextView nameView;
    private TextView descriptionView;
    private String name;
    private String description;
    private TextView dateView;
    private String date;

    private NavigationCallback requestCallback = new DetailRequestCallback(this);

    private JsResultCallback swipeListener = new DetailResultCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_spread_message_list_detail, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        nameView = (TextView) findViewById(R.id.tv_name);
        descriptionView = ((TextView) findViewById(R.id.tv_description));
        dateView = ((TextView) findViewById(R.id.tv_date));
    }

    @Override
    public void initData() {
        // Reads the keys "name", "description" and "date" that CarConditionList puts in its
        // item-click bundle. The text views must already be bound by initView, and a missing key
        // shows empty text.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        description = bundle.getString("description");
        nameView.setText(name);
        descriptionView.setText(description);
        date = bundle.getString("date");
        dateView.setText(date);
        initTitle(name);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitleLeft();
    }

    @Override
    public void success(Map<String, String> sourceMap) {
        // Any successful reply sends the user to the Main fragment.
        getMActivity().showFragment(Main.class, Main.className, 1, true);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
