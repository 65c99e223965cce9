/*
 * Shows one notification's content and date from the fragment arguments, and sets up a single
 * action button whose label, visibility and click behaviour depend on the "type" argument. For
 * type "9" the button also depends on the logged-in user's real-name status. initData writes into
 * the views found in initView, so initView must run first. The ButtonAction chosen in initData is
 * kept in action and read by onClick, which opens the purchase page or goes through
 * startRealNameAuth. onActivityCreated puts the title field, which types "7" and "8" replace, into
 * the title bar.
 */
package com.telnelix.obd.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 通知信息详情
 */
public class NotifyInformationDetail extends BaseFragment implements View.OnClickListener {

    public static final String TAG = NotifyInformationDetail.class.getSimpleName();
    /**
     * Records what the next button does; onClick switches on this value rather than on the type
     * string.
     */
    public enum ButtonAction{none, buy, auth}

    private String type = null;
    private String title = null;
    private String content = null;
    private String date = null;

    private TextView contentView;
    private TextView dateView;
    private TextView nextView;

    /**
     * Starts as none, so a click with no arguments, or before initData, only hides the button.
     */
    private ButtonAction action = ButtonAction.none;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifyinformation_detail, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        contentView = (TextView) findViewById(R.id.txv_content);
        dateView = (TextView) findViewById(R.id.txv_date);
        nextView = (TextView) findViewById(R.id.txv_next);

        // The cast requires the button's background to be a GradientDrawable, or initView throws
        // ClassCastException; the colour is set on that drawable in place.
        GradientDrawable gd = (GradientDrawable) nextView.getBackground();
        gd.setColor(getResources().getColor(com.quavitec.android.R.color.orange));
    }

    @Override
    public void initData() {
        Bundle args = this.getArguments();

        // Without arguments every text field stays null, nothing is shown and action stays none.
        if (args != null) {
            type = args.getString("type");
            title = args.getString("title");
            content = args.getString("content");
            date = args.getString("date");

            // 内容及日期
            contentView.setText(content);
            dateView.setText(date);

            // 获取用户认证状态
            String realNameStatue = getMActivity().getLoginBean().getRealNameStatue();
            // Type "6" shows the buy button, "8" the auth button, "7" hides it, and "7" and "8"
            // also replace the title; any type not listed hides the button with no action.
            if ("6".equals(type)) {
                nextView.setText("立即购买");
                nextView.setVisibility(View.VISIBLE);
                action = ButtonAction.buy;
            } else if ("7".equals(type)) {
                nextView.setVisibility(View.INVISIBLE);
                title = "认证信息";
                action = ButtonAction.none;
            } else if ("8".equals(type)){
                nextView.setText("立即认证");
                nextView.setVisibility(View.VISIBLE);
                title = "认证信息";
                action = ButtonAction.auth;
            } else if ("9".equals(type)){
                // Type "9" offers authentication only when the status is "2" or "3"; any other
                // status, including null, hides the button.
                if("2".equals(realNameStatue) || "3".equals(realNameStatue)) {
                    nextView.setText("立即认证");
                    nextView.setVisibility(View.VISIBLE);
                    action = ButtonAction.auth;
                } else {
                    nextView.setVisibility(View.INVISIBLE);
                    action = ButtonAction.none;
                }
            } else {
                nextView.setVisibility(View.INVISIBLE);
                action = ButtonAction.none;
            }
        }
    }

    @Override
    public void setListener() {
        nextView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the title field, which initData may already have replaced with 认证信息.
        initTitle(title);
        initTitleLeft();
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case none:
                // A click with no action just hides the button again.
                nextView.setVisibility(View.INVISIBLE);
                break;
            case buy:
                getMActivity().showFragment(BuyWebViewPackage.class, BuyWebViewPackage.TAG, 1, true);
                break;
            case auth:
                startRealNameAuth();
                break;
        }
    }

    private void startRealNameAuth() {
        // Status "0" shows a dialog with no title or buttons that cannot be cancelled and closes
        // itself after 1500 ms, handing the dismissal to NotifyDetailDismissListener; any other
        // status opens the authentication page.
        if ("0".equals(getMActivity().getLoginBean().getRealNameStatue())) {
            DialogUtils.newAlertBuilder(getMActivity())
                    .setTitle("").setTitleVisible(false)
                    .setMessage("实名认证审核中...")
                    .setPositiveVisible(false).setNegativeVisible(false).setCancelable(false)
                    .dismissDelayed(1500)
                    .setOnDismissListener(new NotifyDetailDismissListener(this))
                    .show2();
        } else {
            // Stores this page's TAG in RealNameAuth's static fromPage before showing that
            // fragment.
            RealNameAuth.fromPage = TAG;
            getMActivity().showFragment(RealNameAuth.class, RealNameAuth.TAG, 1, true);
        }
    }
}
