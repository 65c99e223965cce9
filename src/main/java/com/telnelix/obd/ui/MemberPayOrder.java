/*
 * Pays for a membership order. initData reads the order name, number, amount and package type from
 * the local_data store, then labels the pay button with the amount. Taps on the two payment rows
 * change payMethod and move the check mark. Tapping the button only posts /tbox/checkOrderStatus
 * with the order number and card type, and the answer goes to MemberPayOrderCallback. The
 * package-private payByAlipay, payByWechat, showPaySuccess, showPayFailure and updateVipLevel are
 * never called inside this class, and every callback created here is handed this fragment.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.bean.MemberPackageBean;
import com.telnelix.obd.utils.AlipayHelper;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.PayResultDispatcher;
import com.telnelix.obd.utils.WeChatPayHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付会员费用
 *
 */
public class MemberPayOrder extends BaseFragment implements View.OnClickListener {

    public static final String TAG = MemberPayOrder.class.getSimpleName();

    /**
     * Order fields are read once in initData from the local_data preferences, so they must be
     * stored there before this screen opens. They are passed on unchanged to the status check and
     * the payment helpers.
     */
    String orderName;
    String orderNum;
    String orderAmount;
    String packageType;

    MemberPackageBean packageBean;

    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private ImageView alipayCheck;
    private ImageView wechatCheck;
    private Button payButton;

    /**
     * The chosen payment method. It starts as alipay and changes only through selectAlipay or
     * selectWechat.
     */
    PayMethod payMethod = PayMethod.alipay;

    /**
     * One callback instance, holding this fragment, is created with the field and reused for every
     * status check.
     */
    private NavigationCallback orderStatusCallback = new MemberPayOrderCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_become_member, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        alipayLayout = (LinearLayout) findViewById(R.id.ll_pay_by_alipay);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_pay_by_wx);
        alipayCheck = (ImageView) findViewById(R.id.img_check_alipay);
        wechatCheck = (ImageView) findViewById(R.id.img_check_wx);
        // The layout is shared with the become-member screen, so the package list and its title
        // are hidden and the order-payment section is shown instead.
        findViewById(R.id.lv_become_member).setVisibility(View.GONE);
        findViewById(R.id.become_member_title_tv).setVisibility(View.GONE);
        findViewById(R.id.become_pay_order_layout).setVisibility(View.VISIBLE);
        payButton = (Button) findViewById(R.id.become_member_btn);
    }

    @Override
    public void initData() {
        orderName = LocalDataStore.getString(getMActivity(), "local_data", "orderName");
        orderAmount = LocalDataStore.getString(getMActivity(),"local_data","orderAmount");
        orderNum = LocalDataStore.getString(getMActivity(), "local_data", "orderNum");
        packageType = LocalDataStore.getString(getMActivity(), "local_data", "packageType");

        initTitle("支付订单");
        initTitleLeft();

        // Example: with orderAmount "30" the button reads 确认支付30元.
        payButton.setText("确认支付" + orderAmount + "元");
    }

    @Override
    public void setListener() {
        payButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
    }

    /**
     * Keeps exactly one check mark visible. The other is set INVISIBLE, not GONE, so it still
     * takes up its space in the row.
     */
    private void selectAlipay(){
        payMethod = PayMethod.alipay;
        alipayCheck.setVisibility(View.VISIBLE);
        wechatCheck.setVisibility(View.INVISIBLE);
    }

    private void selectWechat(){
        payMethod = PayMethod.wechat;
        wechatCheck.setVisibility(View.VISIBLE);
        alipayCheck.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_by_alipay:
                selectAlipay();
                break;
            case R.id.ll_pay_by_wx:
                selectWechat();
                break;
            case R.id.become_member_btn:
                submitPayment();
                break;
        }
    }

    /**
     * The tap calls no payment helper itself; it only starts the order status check.
     */
    private void submitPayment() {
        checkOrderStatus();
    }

    private void checkOrderStatus(){
        DialogUtils.showLoading(getMActivity());

        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum",orderNum);
        // Requires a login bean on the activity, since the card type is read from it.
        params.put("cardType",getMActivity().getLoginBean().getCardType());
        getMActivity().postRequestWithParams("/tbox/checkOrderStatus",orderStatusCallback,params);

    }

    final void payByAlipay() {
        AlipayHelper helper = new AlipayHelper(getMActivity(), new AlipayResultCallback(this));
        // orderName is passed twice, as both the first and the second argument of
        // AlipayHelper.pay.
        helper.pay(orderName,orderName,orderAmount,orderNum,packageType);
    }

    final void payByWechat() {

        // The listener is set on the shared PayResultDispatcher before requestOrder, so it is
        // already in place if a result is dispatched.
        PayResultDispatcher.getInstance().setResultListener(new WechatPayCallback(this));
        new WeChatPayHelper(getMActivity(), orderNum).requestOrder();

    }

    final void showPaySuccess() {
        // Both buttons are hidden. dismissDelayed(3000) closes the dialog after three seconds, and
        // PayOrderDismissListener then receives the dismissal.
        DialogUtils.newAlertBuilder(getMActivity()).setTitle("支付成功").setLineSpacing(4f).setTitleVisible(true).setMessage("这笔订单可在“我的订单”中进行查看。")
                .setNegativeVisible(false).setPositiveVisible(false).setPositiveText("").setOnDismissListener(new PayOrderDismissListener(this)).dismissDelayed(3000).show2();
    }

    final void showPayFailure(){

        // Built like the success dialog, but with an alert icon and a NoopDismissListener for the
        // dismissal.
        DialogUtils.newAlertBuilder(getMActivity()).setTitle("支付失败").setTitleIcon(R.drawable.common_alert).setTitleVisible(true)
                        .setPositiveVisible(false).setNegativeVisible(false).setOnDismissListener(new NoopDismissListener(this)).dismissDelayed(3000)
                        .setPositiveText("").setNegativeVisible(false).setLineSpacing(4f).setMessage("这笔订单可在“我的订单”中进行查看。").show2();

    }

    /**
     * Sets VIP level "3" and saves the bean before calling onBackPressed, so the new level is
     * stored before this screen is left.
     */
    final void updateVipLevel(){
        LoginBean loginBean = getMActivity().getLoginBean();
        loginBean.setVipLevel("3");
        getMActivity().saveLoginBean(loginBean);

        getMActivity().onBackPressed();

    }

    public enum PayMethod{alipay, wechat}


}
