/*
 * Runs one WeChat payment for an order number. requestOrder checks the client, shows loading and
 * posts the order through the activity. PrepayIdHandler, holding this helper, then turns the reply
 * into a PayReq via sendPayRequest.
 */
package com.telnelix.obd.utils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.bean.WeChatPayBean;

import com.android.http.NavigationCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付所需要的辅助类
 */
public class WeChatPayHelper {

	/**
	 * Built during construction with this helper. It later reads activity, which the constructor
	 * sets before any request can be sent.
	 */
	NavigationCallback callback = new PrepayIdHandler(this);

	private IWXAPI wxApi;
	MainActivity activity;
	private String orderNo;

	public WeChatPayHelper(MainActivity activity, @android.support.annotation.NonNull String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
		wxApi = WXAPIFactory.createWXAPI(activity, null);
	}

	/***
	 * 请求订单
	 */
	public void requestOrder() {
		if(checkWeChatAvailable()){
			DialogUtils.showLoading(activity);
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderNo",orderNo);
			activity.postRequestWithParams("/tbox/unifiedOrder", callback,params);
		}
	}

	final void sendPayRequest(WeChatPayBean b) {
		wxApi.registerApp(b.getAppid());
		PayReq req = new PayReq();
		req.appId = b.getAppid();
		req.partnerId = b.getPartnerid();
		req.prepayId = b.getPrepayid();
		// packageValue is a fixed string; every other field is copied unchanged from the bean.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = b.getNoncestr();
		req.timeStamp = b.getTimestamp();
		req.sign = b.getSign();
		wxApi.sendReq(req);
	}

	public boolean checkWeChatAvailable() {
		boolean result = false;
		// Each failing check shows its own toast and returns false, so requestOrder posts nothing.
		if (!wxApi.isWXAppInstalled()) {
			DialogUtils.showToast(activity, "您的设备没有安装微信客户端");
		} else if (!wxApi.isWXAppSupportAPI()) {
			DialogUtils.showToast(activity, "抱歉，您的微信版本不支持支付功能，请升级微信客户端后再试");
		} else {
			result = true;
		}
		return result;
	}

}
