package com.quavitec.android.util;

import android.view.View;

/**
 * 界面控件辅助
 */
public class DeviceUtil {

	private static final int EXTRA_DP = 20;

	/** 扩大小按钮（如标题栏返回键）的点击区域，布局完成后生效 */
	public static void expandTouchArea(View view) {
		View parent = (View) view.getParent();
		parent.post(new TouchAreaTask(view, parent, (int) (EXTRA_DP * view.getResources().getDisplayMetrics().density)));
	}
}
