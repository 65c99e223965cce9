/*
 * Process-wide relay that passes a WeChat SDK BaseResp to at most one registered listener. Setting
 * a listener replaces the previous one, and results arriving with no listener are dropped.
 */
package com.telnelix.obd.utils;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResultDispatcher {

	private static PayResultDispatcher instance;
	private ResultListener listener;

	/** 单例 */
	public static PayResultDispatcher getInstance() {
		if(instance==null){
			instance=new PayResultDispatcher();
		}
		return instance;
	}
	
	public void setResultListener(ResultListener pListener) {
		this.listener = pListener;
	}

	public interface ResultListener {
		public void onResult(BaseResp resp);
	}
	
	public void onResult(BaseResp resp){
		if(listener!=null){
			listener.onResult(resp);
		}
	}
	
}
