/*
 * Shows the details of one violation record, a ViolateQueryBean passed as a Serializable argument
 * keyed by this class's TAG, and fills six text fields with it in initData. It sends no requests
 * of its own; success does nothing, and onClick only routes two button ids to other screens.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ViolateQueryBean;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

public class ViolateQueryDetail extends BaseFragment implements View.OnClickListener {

	public final static String TAG = ViolateQueryDetail.class.getSimpleName();

	private NavigationCallback callback = new ViolateQueryDetailCallback(this);
	private JsResultCallback listener = new ViolateQueryDetailListener(this);

	private TextView carNumView;
	private TextView marksView;
	private TextView fineView;
	private TextView behaviorView;
	private TextView addressView;
	private TextView timeView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_violate_query_detail,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {
		carNumView = (TextView) findViewById(R.id.tv_car_num);
		marksView = (TextView) findViewById(R.id.tv_violate_detail_marks);
		fineView = (TextView) findViewById(R.id.tv_violate_detail_fine);
		behaviorView = (TextView) findViewById(R.id.tv_violate_behavior);
		timeView = (TextView) findViewById(R.id.tv_violate_detail_time);
		addressView = (TextView) findViewById(R.id.tv_violate_address);

	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		// The argument must be present and of this type; a null bundle or a null bean makes these
		// lines throw before any field is filled.
		ViolateQueryBean bean = (ViolateQueryBean) bundle
				.getSerializable(TAG);
		// Money, fen, area, act and checktime are shown as stored, with no formatting.
		carNumView.setText(bean.getCarNum());
		fineView.setText(bean.getMoney());
		marksView.setText(bean.getFen());
		addressView.setText(bean.getArea());
		behaviorView.setText(bean.getAct());
		timeView.setText(bean.getChecktime());

	}

	@Override
	public void setListener() {
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("违章明细");
		initTitleLeft();
	};

	@Override
	public void success(Map<String, String> resultMap) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens password recovery for one id and car verification for the other, both with the
		// same navigation arguments.
		case R.id.txv_forget_pass:
			getMActivity().showFragment(ForgotPassword.class,
					ForgotPassword.CLASS_NAME, 1, true);
			break;
		case R.id.btn_2Register:
			getMActivity().showFragment(VerifyCar.class, VerifyCar.TAG,
					1, true);
			break;

		}
	}

}
