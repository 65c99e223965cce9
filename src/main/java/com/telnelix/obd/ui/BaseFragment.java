/*
 * Base for the app's screens. It keeps the hosting MainActivity, fixes a lifecycle order and
 * provides shared title bar, dialog, device check and JSON result helpers. Subclasses assign
 * rootView in onCreateView; onViewCreated then calls initView and initData, and onActivityCreated
 * calls setListener. handlerJson turns a JSON string into a map and passes it to the given
 * callback, or to ResultCallback, which hands success results to the overridable success method.
 * rootView is cleared in onDestroyView, so view lookups return null between views.
 */
package com.telnelix.obd.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsBridge;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.quavitec.android.util.DeviceUtil;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment implements JsBridge {

    private MainActivity mActivity;
    private WeakReference<Activity> mWeakActivity;
    private WeakReference<Fragment> mWeakFragment;

    private TextView titleText;
    private ImageButton leftBtn;
    private ImageButton rightBtn;

    public View rootView;

    boolean isClick2BindDevice = false;

    private boolean isFirst;

    private Handler handler;

    private View.OnClickListener defaultBackPressedListener = new DefaultBackPressedListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host is not a MainActivity, so these fragments
        // can only be attached there.
        mActivity = (MainActivity) activity;

        mWeakActivity = new WeakReference<Activity>(activity);

        mWeakFragment = new WeakReference<Fragment>(this);

        // Reset on each attach, so a fragment attached again schedules the delayed first-resume
        // message again.
        isFirst = true;

        handler = new FirstResumeHandler(this);

    }

    /**
     * True only while the activity is alive and not finishing, and this fragment is added, not
     * detached and not being removed; a cleared weak reference counts as gone.
     */
    protected boolean checkIsExist() {

        return mWeakActivity.get() != null && !mWeakActivity.get().isFinishing()
                && mWeakFragment.get() != null && mWeakFragment.get().isAdded()
                && !mWeakFragment.get().isDetached() && !mWeakFragment.get().isRemoving();

    }

    public View findViewById(int id) {

        // Returns null before onCreateView sets rootView and after onDestroyView clears it.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public void initTitle(String title) {

        initTitle(title, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirst) {

            // While isFirst is true, every resume posts a message to FirstResumeHandler 325 ms
            // later; only onFirstComplete clears the flag.
            handler.sendEmptyMessageDelayed(0, 325);
        }
    }

    public void onFirstComplete() {

        isFirst = false;
    }

    /**
     * 初始化标题
     *
     * @param title      标题
     * @param titleClick 点击标题的监听
     */
    public void initTitle(String title, View.OnClickListener titleClick) {

        // title_text is looked up inside rootView, so the title bar must be part of this
        // fragment's own layout; a null titleClick leaves the title without a click listener.
        titleText = (TextView) findViewById(R.id.title_text);

        titleText.setText(title);

        titleText.setOnClickListener(titleClick);

    }

    /**
     * 初始化右按钮
     *
     * @param imgResId 右按钮图标
     * @param listener 右按钮点击监听
     */
    public void initTitleRight(int imgResId, View.OnClickListener listener) {

        // Looks up right_btn directly in rootView, so this must be called between onCreateView and
        // onDestroyView; an id of 0 keeps the layout's own icon.
        rightBtn = (ImageButton) rootView.findViewById(R.id.right_btn);

        if (imgResId != 0) {
            rightBtn.setImageResource(imgResId);
        }

        rightBtn.setOnClickListener(listener);

        rightBtn.setVisibility(View.VISIBLE);

    }


    /**
     * 初始化右按钮
     *
     * @param imgResId 右按钮图标
     */
    public void initTitleRight(int imgResId) {

        // With no listener given, the shared defaultBackPressedListener is attached.
        initTitleRight(imgResId, defaultBackPressedListener);

    }

    /**
     * 初始化右按钮
     *
     * @param drawable 右按钮图标drawable
     */
    public void initTitleRight(Drawable drawable) {

        initTitleRight(drawable, defaultBackPressedListener);
    }

    /**
     * 初始化左按钮
     *
     * @param imgResId 左按钮图标资源ID
     */
    public void initTitleLeft(int imgResId) {

        initTitleLeft(imgResId, defaultBackPressedListener);

    }

    /**
     * 初始化左按钮
     */
    public void initTitleLeft() {

        initTitleLeft(null, defaultBackPressedListener);

    }

    /**
     * 初始化左按钮
     *
     * @param drawable 图标drawable
     */
    public void initTitleLeft(Drawable drawable) {

        initTitleLeft(drawable, defaultBackPressedListener);

    }

    /**
     * 初始化右按钮
     *
     * @param drawable 右按钮图标drawable
     * @param listener 右按钮点击监听
     */
    public void initTitleRight(Drawable drawable, View.OnClickListener listener) {

        rightBtn = (ImageButton) rootView.findViewById(R.id.right_btn);

        if (drawable != null) {
            rightBtn.setImageDrawable(drawable);
        }

        rightBtn.setOnClickListener(listener);

        rightBtn.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化左按钮
     *
     * @param imgResId 左按钮图标资源ID
     * @param listener 左按钮点击监听
     */
    public void initTitleLeft(int imgResId, View.OnClickListener listener) {

        // Follows the same lookup rule as initTitleRight, and the button's touch area is widened
        // through DeviceUtil before it is shown.
        leftBtn = (ImageButton) rootView.findViewById(R.id.left_btn);

        if (imgResId != 0) {
            leftBtn.setImageResource(imgResId);
        }

        leftBtn.setOnClickListener(listener);

        DeviceUtil.expandTouchArea(leftBtn);

        leftBtn.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化左按钮
     *
     * @param drawable 图标drawable
     * @param listener 左按钮点击监听
     */
    public void initTitleLeft(Drawable drawable, View.OnClickListener listener) {

        leftBtn = (ImageButton) rootView.findViewById(R.id.left_btn);

        if (drawable != null) {
            leftBtn.setImageDrawable(drawable);
        }

        leftBtn.setOnClickListener(listener);

        DeviceUtil.expandTouchArea(leftBtn);

        leftBtn.setVisibility(View.VISIBLE);

    }

    public abstract void setListener();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setListener runs here, after onViewCreated has run initView and initData, so listeners
        // can use views and fields set there.
        super.onActivityCreated(savedInstanceState);

        setListener();

    }

    public MainActivity getMActivity() {
        return mActivity;
    }

    public void setMActivity(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void handlerJson(String jsonString, JsResultCallback callback) {

        // An empty body, or one JsonUtils cannot parse into a map, shows the network toast and
        // returns without calling either callback method.
        if (TextUtils.isEmpty(jsonString)) {

            DialogUtils.showToast(getMActivity(), "当前网络状况较差，请稍后再试");
            return;
        }

        Map<String, String> result = JsonUtils.parseMap(jsonString);

        if (result == null) {

            DialogUtils.showToast(getMActivity(), "当前网络状况较差，请稍后再试");
            return;
        }

        // Only a result field of exactly "0" counts as success; a missing or different value goes
        // to onError.
        if ("0".equals(result.get("result"))) {

            if (callback != null) {
                callback.onSuccess(result);
            } else {
                // Without a callback, a new ResultCallback is used, so success reaches this
                // fragment's success override and errors show the message toast.
                new ResultCallback().onSuccess(result);
            }

        } else {

            if (callback != null) {
                callback.onError(result);
            } else {
                new ResultCallback().onError(result);
            }
        }
    }

    @Override
    public void success(Map<String, String> result) {}

    public void onAnimateEnd() {}

    public class ResultCallback implements JsResultCallback {

        @Override
        public void onSuccess(Map<String, String> result) {

            success(result);
        }

        @Override
        public void onError(Map<String, String> result) {

            // Nothing is shown when the error map has no message or an empty one.
            String msg = result.get("message");

            if (!TextUtils.isEmpty(msg)) {
                DialogUtils.showToast(getMActivity(), msg);
            }
        }
    }

    /**
     * 显示绑定设备提示
     */
    protected void showBindDeviceDialog() {

        // Reset before the dialog opens, so any earlier value is cleared each time the prompt is
        // shown.
        isClick2BindDevice = false;

        DialogUtils.newAlertBuilder(mActivity)
                .setMessageVisible(true)
                .setMessage("此功能需要绑定设备")
                .setTitleVisible(false)
                .setNegativeVisible(false)
                .setPositiveVisible(true)
                .setPositiveText("绑定设备")
                .setNegativeVisible(true)
                .setNegativeText("取消")
                .setPositiveListener(new BindDeviceListener(this))
                .setNegativeListener(new CancelBindListener(this))
                .show2();
    }

    /**
     * 显示不支持的设备提示
     */
    protected void showDeviceNotSupportDialog() {

        DialogUtils.newAlertBuilder(mActivity)
                .setMessageVisible(true)
                .setMessage("当前设备不支持")
                .setTitleVisible(false)
                .setNegativeVisible(false)
                .setPositiveVisible(true)
                .setPositiveText("确认")
                .setPositiveListener(new DeviceNotSupportListener(this))
                .show2();

    }

    /**
     * @return 是否已绑定设备
     */
    protected boolean isBindDevice() {
        // The device counts as bound only when userStatus is exactly "1"; a login bean must be
        // present.
        return "1".equals(getMActivity().getLoginBean().getUserStatus());
    }

    /**
     * @return 是否CDC智能盒
     */
    protected boolean isCdcDevice() {

        LoginBean loginBean = getMActivity().getLoginBean();

        // An empty or missing terminal type is treated the same as "02".
        return TextUtils.isEmpty(loginBean.getTerminalType()) || "02".equals(loginBean.getTerminalType());
    }

    /**
     * @return 是否HiCard设备
     */
    protected boolean isHiCard() {
        return "1".equals(getMActivity().getLoginBean().getIsHiCard());
    }

    final void toBindDevice() {

        // Pops the current screen first, then opens BindDeviceTabFragment.
        getMActivity().onBackPressed();
        getMActivity().showFragment(BindDeviceTabFragment.class, BindDeviceTabFragment.TAG, 1, true);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Cleared so the destroyed view tree is not held; findViewById returns null until the next
        // onCreateView.
        rootView = null;
    }

}
