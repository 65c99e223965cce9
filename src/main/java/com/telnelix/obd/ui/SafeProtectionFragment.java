/*
 * Lists three accident-insurance products. Tapping either a product's icon or its surrounding row
 * opens the MaintainOrder fragment, passing that product's name as "titleName". initView has to
 * run before setListener, because setListener dereferences the six views that initView finds.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnelix.obd.android.R;

public class SafeProtectionFragment extends BaseFragment implements
		View.OnClickListener {
	public static final String TAG = SafeProtectionFragment.class
			.getSimpleName();
	private LinearLayout safeLayout1;
	private LinearLayout safeLayout2;
	private LinearLayout safeLayout3;
	private ImageView safeIcon1;
	private ImageView safeIcon2;
	private ImageView safeIcon3;
	/**
	 * Rebuilt on every click, so it only holds the arguments of the most recently tapped product.
	 */
	private Bundle extras;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.new_fragment_safe_protection,
				container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("意外保险");
		initTitleLeft();
	}

	@Override
	public void initView() {
		safeIcon1 = (ImageView) rootView.findViewById(R.id.iv_safe1);
		safeIcon2 = (ImageView) rootView.findViewById(R.id.iv_safe2);
		safeIcon3 = (ImageView) rootView.findViewById(R.id.iv_safe3);
		safeLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_safe1);
		safeLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_safe2);
		safeLayout3 = (LinearLayout) rootView.findViewById(R.id.ll_safe3);

	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setListener() {
		safeIcon1.setOnClickListener(this);
		safeIcon2.setOnClickListener(this);
		safeIcon3.setOnClickListener(this);
		safeLayout1.setOnClickListener(this);
		safeLayout2.setOnClickListener(this);
		safeLayout3.setOnClickListener(this);

	}

	/**
	 * Each icon id shares a case with its row id, so both open the same product. The three
	 * branches differ only in the title string; all pass the same class, tag, 1 and true. Any
	 * other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		extras = new Bundle();
		switch (v.getId()) {
		case R.id.ll_safe1:
		case R.id.iv_safe1:
			extras.putString("titleName", "50万意外伤害险");
			getMActivity().showFragmentWithArguments(MaintainOrder.class,
					MaintainOrder.className, 1, true, extras);
			break;
		case R.id.ll_safe2:
		case R.id.iv_safe2:
			extras.putString("titleName", "公共交通意外伤害险");
			getMActivity().showFragmentWithArguments(MaintainOrder.class,
					MaintainOrder.className, 1, true, extras);
			break;
		case R.id.ll_safe3:
		case R.id.iv_safe3:
			extras.putString("titleName", "自驾意外保障险");
			getMActivity().showFragmentWithArguments(MaintainOrder.class,
					MaintainOrder.className, 1, true, extras);
			break;
		default:
			break;
		}
	}

}
