/*
 * Feedback form: the send icon set in the title bar routes clicks to onClick, which checks the
 * text and posts it as the "description" field to /tbox/feedback. The response goes to
 * FeedbackResponseListener, and success closes the screen by pressing back.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.XmlUtils;

import java.util.HashMap;
import java.util.Map;

public class PoiSendResult extends BaseFragment implements View.OnClickListener {
	public static final String TAG = PoiSendResult.class.getSimpleName();
	private NavigationCallback responseListener = new FeedbackResponseListener(this);
	private JsResultCallback successCallback = new FeedbackResultCallback(this);

	private EditText feedbackInput;

	@Override
	public View onCreateView(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = factory.inflate(R.layout.fragment_poi_send_result, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		feedbackInput = (EditText) findViewById(R.id.et_suggestion);

	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("意见反馈");
		initTitleRight(R.drawable.btn_send_selecter, this);
		initTitleLeft();
	}

	@Override
	public void success(Map<String, String> datas) {
		// Runs after the post succeeds and leaves the form through the activity's back handling.
		getActivity().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.right_btn: {
				// When XmlUtils.hasValidChars reports a match the text is refused with a toast,
				// before the empty check.
				if (XmlUtils.hasValidChars(feedbackInput.getText().toString())) {
					DialogUtils.showToast(getMActivity(), "暂不支持表情符号");
				}
				else if (TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
					DialogUtils.showToast(getMActivity(), "意见内容不能为空");
				}
				else {
					// The loading dialog opens before the request; closing it is left to the
					// response handling.
					DialogUtils.showLoading(getMActivity());
					Map<String, String> params = new HashMap<String, String>();
					params.put("description", feedbackInput.getText().toString());
					getMActivity().postRequestWithParams("/tbox/feedback", responseListener, params);
				}

				break;
			}
		}
	}

}
