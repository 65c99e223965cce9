package com.telnelix.obd.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.common.log.util.Logger;

/**
 * 支付宝支付：拼好订单信息交给支付宝 SDK（PayTask），在子线程等结果，再回到主线程交给回调。
 * 商户私钥不在应用里，订单信息只附 SignUtils 的摘要。
 */
public class AlipayHelper {

	private final Activity activity;
	private final PayCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AlipayHelper(Activity activity, PayCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 金额（元）
	 * @param orderNum 订单号
	 * @param packageType 套餐类型
	 */
	public void pay(String subject, String body, String price, String orderNum, String packageType) {
		String orderInfo = getOrderInfo(subject, body, price, orderNum);
		final String payInfo = orderInfo + "&sign=\"" + SignUtils.sign(orderInfo) + "\"&sign_type=\"MD5\"";
		Logger.log("alipay orderInfo:" + orderInfo);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(payInfo, true);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onPayResult(new PayResult(result));
					}
				});
			}
		}).start();
	}

	private String getOrderInfo(String subject, String body, String price, String orderNum) {
		return "out_trade_no=\"" + orderNum + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}

	public interface PayCallback {
		void onPayResult(PayResult payResult);
	}
}
