/*
 * Shows and edits the user's profile: nickname, sex, phone number, Chinese name, avatar and a
 * phone-sharing switch. initView takes the login bean and initData fills the text views from it,
 * reading the sharing switch from the local_data store. Row taps go to onClick, which opens the
 * matching edit fragment. A newly chosen avatar arrives through onUriSelected, the
 * MainActivity.UriSelectListener hook, which decodes the image into the head view.
 */
package com.telnelix.obd.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.ImageUtils;
import com.android.http.NavigationCallback;

import java.io.InputStream;
import java.util.Map;

/**
 * 个人信息，账户信息
 *
 *
 */
public class MoreMyInfo extends BaseFragment implements View.OnClickListener, MainActivity.UriSelectListener {

    public static final String TAG = MoreMyInfo.class.getSimpleName();

    /**
     * Package-private, like loginBean, so other classes in this package can read or change them.
     */
    TextView sexText;
    LoginBean loginBean;

    private RelativeLayout passwordLayout;
    private RelativeLayout headLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout chineseNameLayout;
    private CheckBox shareMobileCheck;

    private ImageView headImage;
    private TextView nicknameText;
    private TextView mobileText;
    private TextView nameText;
    private TextView realNameStatus;

    private NavigationCallback userInfoCallback = new MoreInfoCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_my_info, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        loginBean = getMActivity().getLoginBean();

        passwordLayout = (RelativeLayout) findViewById(R.id.ll_container8);
        headLayout = (RelativeLayout) findViewById(R.id.ll_container3);
        phoneLayout = (RelativeLayout) findViewById(R.id.ll_container9);
        // This id comes from com.quavitec.android.R, not from this app's R. onClick matches the
        // same constant, so the two must change together.
        nicknameLayout = (RelativeLayout) findViewById(com.quavitec.android.R.id.ll_container2);
        chineseNameLayout = (RelativeLayout) findViewById(R.id.ll_container4);

        headImage = (ImageView) findViewById(R.id.rimv_head);
        nicknameText = (TextView) findViewById(R.id.txv_nickname);
        sexText = (TextView) findViewById(R.id.txv_sex);
        mobileText = (TextView) findViewById(R.id.txv_mobile);
        shareMobileCheck = (CheckBox) findViewById(R.id.ckb_share_mobile_toggel);
        nameText = (TextView) findViewById(R.id.txv_name);
        realNameStatus = (TextView) findViewById(R.id.txv_realname_status);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

        nicknameText.setText(loginBean.getNickname());
        // "0" shows 男; any other value, including null, shows 女.
        sexText.setText("0".equals(loginBean.getSex()) ? "男" : "女");
        mobileText.setText(loginBean.getPhoneNum());
        nameText.setText(loginBean.getChineseName());
        getMActivity().getImageCache().setCacheEnabled(false);
        getMActivity().getImageCache().displayImage(loginBean.getImg(), headImage);

        // The sharing switch is stored only in local preferences, not in the login bean.
        shareMobileCheck.setChecked(LocalDataStore.getBoolean(getMActivity(), "local_data",
                "share_phone_num_switch"));

    }

    @Override
    public void setListener() {
        passwordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        chineseNameLayout.setOnClickListener(this);

        // Taps on the head row go to SexPickClickListener and taps on the image go to
        // AvatarPickClickListener; each listener holds this fragment.
        headLayout.setOnClickListener(new SexPickClickListener(this));
        headImage.setOnClickListener(new AvatarPickClickListener(this));
        shareMobileCheck.setOnCheckedChangeListener(new SharePhoneSwitchListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("个人信息");
        initTitleLeft();
    }

    @Override
    public void success(Map<String, String> result) {
        // Any success result switches to the Main fragment.
        getMActivity().showFragment(Main.class, Main.className, 1, true);
    }

    @Override
    public void onClick(View v) {
        // Only the password, phone, nickname and Chinese-name rows send taps here. The head row,
        // the avatar and the switch have their own listeners.
        switch (v.getId()) {
            case R.id.ll_container8:
                getMActivity().showFragment(PasswordModify.class, PasswordModify.TAG, 1, true);
                break;
            case com.quavitec.android.R.id.ll_container2:
                getMActivity().showFragment(NicknameModify.class, NicknameModify.TAG, 1, true);
                break;
            case R.id.ll_container9:
                getMActivity().showFragment(PhoneNumberModify.class, PhoneNumberModify.TAG, 1, true);
                break;
            case R.id.ll_container4:
                getMActivity().showFragment(ChineseNameModify.class, ChineseNameModify.TAG, 1, true);
                break;
        }
    }

    @Override
    public void onUriSelected(Uri imageUri) {
        try {
            InputStream inputStream = getMActivity().getContentResolver().openInputStream(imageUri);

            // The dm_head_size dimension is cut down to whole pixels and used for both width and
            // height.
            int dm = (int) getResources().getDimension(R.dimen.dm_head_size);

            ImageUtils.setImageFromStream(inputStream, headImage, dm, dm, getResources(), null);
            // The activity's URI callback is cleared only after decoding succeeds. If opening or
            // decoding throws, this line is skipped and the failure is only logged.
            getMActivity().setUriCallback((MainActivity.UriSelectListener) null);
        } catch (Exception e) {
            Logger.logException("加载本地选取的头像失败", e);
        }
    }

}
