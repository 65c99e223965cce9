/*
 * A customer-service screen with two call rows. One dials a number kept in the app's string
 * resources. The other dials the server phone number from the logged-in user's login data.
 * initView finds the rows and routes both taps to this fragment's onClick. initData must run after
 * it, because it uses the found views to show or hide the second section and caches the number
 * that onClick later dials. A success result from a request sends the user back to the main
 * fragment.
 */
package com.telnelix.obd.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

public class CustomerService extends BaseFragment implements OnClickListener{
	
	public static final String TAG = CustomerService.class.getSimpleName();

	private LinearLayout serviceLayout;
	private LinearLayout service4sLayout;
	private RelativeLayout callServiceLayout;
	private RelativeLayout callService4sLayout;
	private LinearLayout serviceContainer;
	private LinearLayout serviceContainer4s;
	
	private TextView mobileText;
	
	private NavigationCallback serviceListener = new CustomerServiceCallback(this);
	private JsResultCallback serviceCallback = new CustomerServiceResultListener(this);
	
	private String serverPhoneNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = (View)inflater.inflate(R.layout.fragment_customer_service, container,false);
		return rootView;
	}
	
	@Override
	public void initView() {
		serviceLayout = (LinearLayout)findViewById(R.id.ll_service);
		service4sLayout = (LinearLayout)findViewById(R.id.ll_4s_service);
		callServiceLayout = (RelativeLayout)findViewById(R.id.rl_call_service);
		callService4sLayout = (RelativeLayout)findViewById(R.id.rl_call_4s_service);
		mobileText = (TextView)findViewById(R.id.tv_moblie);
		callServiceLayout.setOnClickListener(this);
		callService4sLayout.setOnClickListener(this);
	}
	@Override
	public void initData() {
		LoginBean login = getMActivity().getLoginBean();
		String driverName = login.getRepairer();
		// The second service section is shown only when the login data names a repairer. A null or
		// empty value hides it with GONE, so it takes no space in the layout.
		if(driverName==null || "".equals(driverName)){
			service4sLayout.setVisibility(View.GONE);
		}else{
			service4sLayout.setVisibility(View.VISIBLE);
		}
		
		
		// Cached so the click handler can dial it later without reading the login data again.
		serverPhoneNo = login.getServerPhoneNo();
	}

	@Override
	public void setListener() {
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("客服业务受理");
		initTitleLeft();
	}
	
	@Override
	public void success(Map<String, String> result) {
		getMActivity().showFragment(Main.class, Main.className, 1, true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_call_service:
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// allows only when the app holds the call-phone permission.
			Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+getString(R.string.call_4s)));  
			getMActivity().startActivity(myIntentDial); 
			break;
		case R.id.rl_call_4s_service:
			// The cached value is appended as-is to a tel: URI, so this row dials exactly what
			// initData stored.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+serverPhoneNo));  
			getMActivity().startActivity(intent); 
			break;
		default:
			break;
		}
	}
}
