/*
 * Edits the car's frame number. On save it checks that the text is non-empty and free of special
 * characters, then posts it as frameNum to "/tbox/updateCar" with FrameNumModifyCallback. success
 * copies the field's text into the saved login bean, stores it and shows CarInfo. success reads
 * the edit field again when the reply arrives, so the stored value is the text at reply time, not
 * at send time.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改车架号界面
 */

public class FrameNumModify extends BaseFragment implements View.OnClickListener {
	public static final String CLASS_NAME = FrameNumModify.class
			.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_framenum_modify,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {
		frameNumEdit = (EditText) findViewById(R.id.et_framenum);
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
	}

	private EditText frameNumEdit;
	private Button saveButton;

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
		initTitle("修改车架号");
		initTitleLeft();
	}

	@Override
	public void success(Map<String, String> data) {
		LoginBean loginBean = getMActivity().getLoginBean();
		// The local login bean changes only after success is reached, so a failed update leaves
		// the saved frame number as it was.
		loginBean.setFrameNum(frameNumEdit.getText().toString());
		getMActivity().saveLoginBean(loginBean);
		getMActivity().showFragment(CarInfo.class, CarInfo.TAG,
				1, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
				if (TextUtils.isEmpty(frameNumEdit.getText())) {
					DialogUtils.showToast(getMActivity(), "车牌号不能为空");
					return;
				}
				// Rejects input that InputCheckUtils flags as containing special characters,
				// before any request or loading dialog.
				if (InputCheckUtils.containsSpecialChars(frameNumEdit.getText().toString())) {
					DialogUtils.showToast(getActivity(), "请输入正常字符！");
					return;
				}
				// The loading dialog is shown only once both checks have passed.
				DialogUtils.showLoading(getMActivity());
				Map<String, String> params = new HashMap<>();
				params.put("frameNum", frameNumEdit.getText().toString());
				getMActivity().postRequestWithParams("/tbox/updateCar", updateCallback, params);
				break;
			default:
				break;
		}
	}

	/**
	 * Created with the fragment and holding it, so the reply can reach success.
	 */
	private NavigationCallback updateCallback = new FrameNumModifyCallback(this);

}
