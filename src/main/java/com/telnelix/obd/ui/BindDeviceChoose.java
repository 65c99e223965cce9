/*
 * Shows one device-binding page on which the user picks between two device kinds, styled from an
 * int "type" that newInstance stores in the arguments. initView looks up the views, initData
 * styles them by type, and setListener attaches click listeners, so the view fields must be set
 * before the other two use them. TYPE_CDC and TYPE_LINK hide the header and tip containers and
 * highlight their own tab. Any other type leaves the layout as inflated.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

import java.lang.reflect.Field;

public class BindDeviceChoose extends BaseFragment{

    public static final int TYPE_CDC = 2;
    public static final int TYPE_LINK = 1;
    public static final String TAG = BindDeviceChoose.class.getSimpleName();

    private Button nextButton;
    /**
     * Zero means no tab was given. initData reads the real value from the arguments, and onDestroy
     * sets it back to 0.
     */
    private int type = 0;
    /**
     * Each branch of initData, the default included, assigns this.
     */
    String terminalType ="02";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_bind_device_choose, container, false);
        return rootView;
    }

    LinearLayout cdcLayout;
    LinearLayout linkLayout;
    ImageView tipImage;
    TextView nextTipText;
    TextView cdcText;
    TextView linkText;

    @Override
    public void initView() {
        cdcLayout = ((LinearLayout)findViewById(R.id.ll_bind_cdc));
        linkLayout = ((LinearLayout) findViewById(R.id.ll_bind_link));
        tipImage = (ImageView) findViewById(R.id.iv_bind_image_tip);
        nextTipText = ((TextView) findViewById(R.id.tv_bind_next_tip));
        cdcText = (TextView) findViewById(R.id.tv_bind_cdc);
        linkText = (TextView) findViewById(R.id.tv_bind_link);
        nextButton = ((Button) findViewById(R.id.btn_next));
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        // The CDC tab uses the right-hand drawables and the link tab the left-hand ones, and the
        // _f variant with green text marks the selected side. For example, type 1 gives linkLayout
        // imb_share_left_f with green text, and cdcLayout plain imb_share_right with white text.
        switch (type) {
            case TYPE_CDC:
                findViewById(R.id.cstm_title).setVisibility(View.GONE);
                findViewById(R.id.ll_bind_tip).setVisibility(View.GONE);
                findViewById(R.id.ll_bind_device).setVisibility(View.GONE);
                terminalType = "02";
                cdcLayout.setBackgroundResource(R.drawable.imb_share_right_f);
                linkLayout.setBackgroundResource(R.drawable.imb_share_left);
                cdcText.setTextColor(getResources().getColor(R.color.green));
                linkText.setTextColor(getResources().getColor(R.color.white));
                tipImage.setImageResource(R.drawable.imv_bind_device_cdc);
                nextTipText.setHint(getResources().getString(R.string.tv_bind_cdc_next_tip));
                break;
            case TYPE_LINK:
                findViewById(R.id.cstm_title).setVisibility(View.GONE);
                findViewById(R.id.ll_bind_tip).setVisibility(View.GONE);
                findViewById(R.id.ll_bind_device).setVisibility(View.GONE);
                terminalType = "01";
                cdcLayout.setBackgroundResource(R.drawable.imb_share_right);
                linkLayout.setBackgroundResource(R.drawable.imb_share_left_f);
                linkText.setTextColor(getResources().getColor(R.color.green));
                cdcText.setTextColor(getResources().getColor(R.color.white));
                tipImage.setImageResource(R.drawable.imv_bind_device_link);
                nextTipText.setHint(getResources().getString(R.string.tv_bind_link_next_tip));
                break;
            // Type 0, which is what absent arguments produce, and any unknown value keep every
            // container visible and change no colours.
            default:
                terminalType = "01";
                break;
        }
    }

    @Override
    public void setListener() {
        // nextButton, cdcLayout and linkLayout must already be set by initView, or these calls
        // throw a NullPointerException.
        nextButton.setOnClickListener(new NextClickListener(this));
        cdcLayout.setOnClickListener(new CdcTabClickListener(this));
        linkLayout.setOnClickListener(new LinkTabClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("设备绑定");
        initTitleLeft();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射将 mChildFragmentManager 置空
        try {
            // The field is looked up only on the support Fragment class. If it is absent or cannot
            // be written, the error is rethrown unchecked and the detach ends with an exception.
            Field childFragmentManager = Fragment.class.getDeclaredField(
                    "mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // With the field null, the support Fragment creates a new child manager the next time
            // getChildFragmentManager is called.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initData rereads type from the arguments whenever they exist, so this reset only matters
        // for an instance without arguments, which then takes the default branch.
        type = 0;
    }

    /**
     * The value goes into the bundle under "type", the key initData reads.
     */
    public static BindDeviceChoose newInstance(int type) {
        BindDeviceChoose fragment = new BindDeviceChoose();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
