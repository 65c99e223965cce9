/*
 * A screen that either binds and activates a new device or replaces the current one; initData
 * chooses the mode from the arguments and the login state. The flow has two steps. At first only
 * the verify button has a listener and the change button has none. success(), reached after
 * verification, disables verify and arms the change button with successClickListener. Replacing
 * goes through a confirmation dialog built by showChangeConfirmDialog. Device id, terminal type,
 * brand and origin are kept in package-visible fields that the helper callbacks constructed with
 * this fragment share.
 */
package com.telnelix.obd.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarBrandBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ListUtils;
import com.android.http.NavigationCallback;

import java.util.Map;

public class DeviceChange extends BaseFragment {
	public static final String TAG = DeviceChange.class.getSimpleName();

	private Button verifyButton;
	private Button changeButton;
	Button toMainButton;
	private RelativeLayout brandInfoLayout;
	private TextView carBrandText;
	private TextView deviceTipText;
	EditText deviceNumInput;
	private TextView verifySuccessText;
	private LinearLayout verifySuccessLayout;
	
	CarBrandBean carBrand = null;
	Handler handler = new Handler();
	
	int mode = 0 ;
	String deviceId; 
	String terminalType;
	
	String fromSource;

	private OnClickListener successClickListener = new DeviceChangeBindClickListener(this);

	NavigationCallback bindListener = new DeviceChangeCallback(this);
	
	NavigationCallback changeListener = new DeviceChangeViewCallback(this);
	

	NavigationCallback verifyListener = new DeviceChangeWayCallback(this);
	
	JsResultCallback bindCallback = new DeviceChangeResultListener(this);
	
	JsResultCallback changeCallback = new DeviceChangeBindResultListener(this);

	Runnable pendingTask = new DeviceStatusRunnable(this);

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_device_change, container,false);
		return rootView;
	}
	
	@Override
	public void initView() {
		brandInfoLayout = (RelativeLayout)findViewById(R.id.rl_brand_info);
		carBrandText = (TextView)findViewById(R.id.tv_car_brand);
		deviceTipText = (TextView)findViewById(R.id.tv_device_tip);
		verifySuccessText = (TextView) findViewById(R.id.tv_verify_success_tip);
		
		deviceNumInput = (EditText)findViewById(R.id.et_device_num);
		verifyButton = (Button)findViewById(R.id.btn_verify_device);
		changeButton = (Button)findViewById(R.id.btn_change_device);
		toMainButton = (Button)findViewById(R.id.btn_to_main);
		verifySuccessLayout = (LinearLayout)findViewById(R.id.ll_verify_success_tip);
	}
	@Override
	public void initData() {
		// Derived the same way as the activation screen's code, by passing the device id through
		// createToken.
		deviceId = TokenUtils.createToken(AppUtils.getDeviceId(getMActivity()));
		LoginBean loginBean = getMActivity().getLoginBean();
		// The saved terminal type is only the default; a user status of "1" replaces it with "02"
		// just below.
		terminalType = LocalDataStore.getString(getMActivity(), "local_data", "register_terminal_type");
		
		if("1".equals(loginBean.getUserStatus())){
			terminalType = "02";
		}
		
		
		Bundle args = getArguments();
		
		if(args!=null){
			// Both arguments are optional. A missing "data" leaves carBrand null, and a missing
			// "from" leaves fromSource null.
			if(args.getSerializable("data")!=null){
				carBrand = (CarBrandBean) args.getSerializable("data");
			}
			if(args.getString("from")!=null){
				fromSource = args.getString("from");
			}
		}
		
		
		// Bind mode is chosen whenever a brand bean was passed in. For example, brand "X" with
		// model "Y" shows "X Y" in the brand row.
		if(carBrand!=null){
			initTitle("CDC绑定");
			brandInfoLayout.setVisibility(View.VISIBLE);
			carBrandText.setText(carBrand.getCarBrand() + " "+carBrand.getCarModel());
			deviceTipText.setText("开始设备绑定及激活");
			changeButton.setText("激活");
			verifySuccessText.setText(getString(R.string.tv_verify_success_register_tip));
		}else{
			// Without a brand argument, bind mode is still used when the user status is "0" and
			// the binding status is "1", and the model name comes from the login data. Every other
			// combination falls through to replace mode, which hides the brand row.
			if("0".equals(loginBean.getUserStatus())&&"1".equals(loginBean.getBandingStatus())){
				initTitle("CDC绑定");
				brandInfoLayout.setVisibility(View.VISIBLE);
				carBrandText.setText(loginBean.getModelName());
				deviceTipText.setText("开始设备绑定及激活");
				changeButton.setText("激活");
				verifySuccessText.setText(getString(R.string.tv_verify_success_register_tip));
			}else{
				initTitle("设备更换");
				brandInfoLayout.setVisibility(View.GONE);
				deviceTipText.setText("使用新的CDC设备更换原有设备");
				changeButton.setText("更换");
				verifySuccessText.setText(getString(R.string.tv_verify_success_tip));
				// The span covers hint indices 3, 4 and 5, because the end index 6 is exclusive.
				// The hint string must therefore be at least six characters long, or setSpan
				// throws.
				SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.hint_new_device));  
				/* 设置字体前景色 */ 
				ssb.setSpan(new ForegroundColorSpan(Color.RED), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
				deviceNumInput.setHint(ssb);
				
			}
		}
		
	}
	@Override
	public void setListener() {
		verifyButton.setOnClickListener(new CheckEquipmentClickListener(this));
		// The change button starts with no listener and stays inert until success() attaches
		// successClickListener.
		changeButton.setOnClickListener(null);
		toMainButton.setOnClickListener(new MainNavClickListener(this));
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitleLeft();
	}
	/**
	 * Runs after a successful verification. It shows a toast and the success tip, disables the
	 * verify button both visually and by removing its listener, then enables the change button
	 * with white text and the success listener.
	 */
	@Override
	public void success(Map<String, String> result) {
		DialogUtils.showToast(getMActivity(), "验证通过");
		verifyButton.setClickable(false);
		verifySuccessLayout.setVisibility(View.VISIBLE);
		verifyButton.setTextColor(getResources().getColor(com.quavitec.android.R.color.gray));
		verifyButton.setBackgroundResource(R.drawable.btn_disable);
		verifyButton.setClickable(false);
		verifyButton.setOnClickListener(null);
		changeButton.setClickable(true);
		changeButton.setTextColor(getResources().getColor(R.color.white));
		changeButton.setOnClickListener(successClickListener);
		
	}
	
	protected void showChangeConfirmDialog() {
		
		// The dialog shows no title. The positive button continues the replacement through
		// ChangeObdClickListener, and the negative button is handled by NoOpClickListener.
		DialogUtils.newAlertBuilder(getMActivity()).setTitle("").setTitleVisible(false).setNegativeVisible(true)
				.setMessage("新设备更换后,原有设备将被废止.").setPositiveText("继续").setNegativeText("放弃").setPositiveListener(new ChangeObdClickListener(this))
				.setNegativeListener(new NoOpClickListener(this)).show2();
	}
}
