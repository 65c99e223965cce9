/*
 * Shows the device bound to the logged-in account, using the terminal type, binding status and
 * meid from the activity's login bean together with an int "type" from the arguments. initView
 * finds the labels and hides the left title button. initData chooses the kind label and which part
 * of meid to show, and setListener wires the back button. With TYPE_LINK or TYPE_CDC the page
 * hides its title and names its own device kind; otherwise the kind comes from the bean's terminal
 * type.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

import java.lang.reflect.Field;

public class BindDeviceInfo extends BaseFragment{

    public static final int TYPE_CDC = 2;
    public static final int TYPE_LINK = 1;
    public static final String TAG = BindDeviceInfo.class.getSimpleName();

    private TextView typeText;
    private TextView numText;
    private Button backButton;
    private ImageButton leftButton;
    /**
     * 0 selects the default branch in initData. onDestroyView restores it, so a later view with no
     * arguments falls back to that branch.
     */
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_bind_device_info, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        typeText = (TextView) findViewById(R.id.tv_device_type);
        numText = (TextView) findViewById(R.id.tv_device_num);
        backButton = (Button) findViewById(R.id.btn_back);
        leftButton = (ImageButton) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // The bean is used without a null check, so getLoginBean must return one here. meid must
        // also be non-null for the two typed branches, which split it.
        String terminalType = getMActivity().getLoginBean().getTerminalType();
        String bandingStatus = getMActivity().getLoginBean().getBandingStatus();
        String meid = getMActivity().getLoginBean().getMeid();

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        switch (type) {
            case TYPE_LINK:
                findViewById(R.id.cstm_title).setVisibility(View.GONE);
                typeText.setText("带屏终端");
                // When bandingStatus is "0", meid holds comma-separated parts and the link page
                // shows the first one. For example, "A,B" shows "A", and a meid with no comma is
                // shown whole.
                if("0".equals(bandingStatus)) {
                    numText.setText(meid.split(",")[0] == null ? "" : meid.split(",")[0]);
                }else {
                    numText.setText(meid);
                }
                break;
            case TYPE_CDC:
                findViewById(R.id.cstm_title).setVisibility(View.GONE);
                typeText.setText("CDC");
                if("0".equals(bandingStatus)){
                    String[] meidParts = meid.split(",");
                    // The CDC page shows the second part: "A,B" shows "B". "A" splits into one
                    // element, so the page shows an empty string instead of failing on the index.
                    numText.setText(meidParts.length > 1 ? meidParts[1] : "");
                }else {
                    numText.setText(meid);
                }
                break;
            default:
                // A terminal type other than "01" or "02" leaves typeText as inflated, while
                // numText still shows the whole meid.
                if("01".equals(terminalType)){
                    typeText.setText("带屏终端");
                }else if("02".equals(terminalType)){
                    typeText.setText("CDC");
                }
                numText.setText(meid);
                break;
        }
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new BackClickListener(this));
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
            Field childFragmentManager = Fragment.class.getDeclaredField(
                    "mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        type = 0;
    }

    /**
     * The stored "type" is what initData reads to pick its branch.
     */
    public static Fragment newInstance(int type){
        Fragment fragment = new BindDeviceInfo();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
