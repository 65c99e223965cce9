/*
 * Handles the phone number change response. On result "0" it stores the new number in the saved
 * login bean and opens MoreMyInfo; otherwise it shows the server's message.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class PhoneNumberModifyLoginCallback extends NavigationCallback {
	final PhoneNumberModify	owner;

	PhoneNumberModifyLoginCallback(PhoneNumberModify owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		DialogUtils.dismissLoading(owner.getMActivity());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(final String t)
	{
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(t);
		
		final Map<String,String> map = JsonUtils.parseMap(t);
		// A missing result key compares unequal to "0", so it takes the message-toast branch.
		if ("0".equals(map.get("result")))
		{
			final Bundle bundle = new Bundle();
			bundle.putString("phoneNum", owner.phoneInput.getText().toString());
			final LoginBean loginBean = owner.getMActivity().getLoginBean();
			// The stored number is whatever phoneInput holds when the response arrives.
			loginBean.setPhoneNum(owner.phoneInput.getText().toString());
			owner.getMActivity().saveLoginBean(loginBean);
			
			// The login bean is saved before MoreMyInfo is shown, so that screen reads the updated
			// number.
			owner.getMActivity().showFragment(MoreMyInfo.class,MoreMyInfo.TAG,1,true);
		}
		else
		{
			DialogUtils.showToast(owner.getMActivity(), map.get("message"));
		}
	}
}
