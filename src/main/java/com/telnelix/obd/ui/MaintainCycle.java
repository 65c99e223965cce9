/*
 * Maintenance-cycle screen that holds fields for travelled and next-check mileage and an edit icon
 * that opens a mileage input dialog.
 */
package com.telnelix.obd.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.obd.android.R;

/**
 * 保养周期
 */
public class MaintainCycle extends BaseFragment implements View.OnClickListener {
	public static final String className = MaintainCycle.class.getSimpleName();
	private TextView travelNumText,nextCheckNumText;
	private ImageView  editMileageIcon;
	/**
	 * A new dialog is created on each showMileageDialog call; both buttons dismiss the one stored
	 * here last.
	 */
	Dialog mileageDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_maintain_cycle, container, false);
		return rootView;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("保养周期");
		initTitleLeft();
	}

	/**
	 * These lookups use rootView directly, so onCreateView must already have inflated it.
	 */
	@Override
	public void initView() {
		travelNumText = (TextView)rootView.findViewById(R.id.tv_travel_num);
		nextCheckNumText = (TextView)rootView.findViewById(R.id.tv_next_check_num);
		editMileageIcon = (ImageView)rootView.findViewById(R.id.iv_edit_mileage);
		
	}

	@Override
	public void initData() {
		
	}

	
	@Override
	public void setListener() {
		//跟改行驶里程
		editMileageIcon.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_edit_mileage:
			showMileageDialog();
			break;

		default:
			break;
		}
		
	}
	
	
	
	/**
	 * Inflates the dialog layout without a parent and adds it as wrap-content content, centred on
	 * screen. A touch outside cancels it.
	 */
	private void showMileageDialog(){
		mileageDialog = new Dialog(getMActivity(), R.style.Dialog);
		View view = LayoutInflater.from(getMActivity()).inflate(R.layout.dialog_input_mileage, null);
		mileageDialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		EditText mileageEdit = (EditText) view.findViewById(R.id.tv_edit_meleage);
		Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
		Button cancleBtn = (Button) view.findViewById(R.id.btn_cancle);
		mileageEdit.setText(mileageEdit.getText().toString());
		mileageDialog.getWindow().setGravity(Gravity.CENTER);
		mileageDialog.setCanceledOnTouchOutside(true);
		mileageDialog.show();
		// Confirm and cancel both only dismiss the dialog; the text entered in mileageEdit is
		// never read.
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mileageDialog.dismiss();
				
			}
		});
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mileageDialog.dismiss();
				
			}
		});
	}
}
