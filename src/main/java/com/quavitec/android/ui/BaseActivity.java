/*
 * Title-bar helpers for subclasses: they find left_btn and title_text in the current content view
 * and wire their click listeners, so setContentView must come first.
 */
package com.quavitec.android.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavitec.android.R;
import com.quavitec.android.util.DeviceUtil;

public class BaseActivity extends Activity {
	private ImageButton leftButton;
	private TextView titleText;
	private View.OnClickListener backListener = new CloseClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * <p> 显示左侧按钮，默认图标是返回 </p> 
	 */
	public void showLeftButton(){
		// A null drawable keeps the icon the layout already gives the button, and the click goes
		// to the shared backListener.
		setLeftButton(null,backListener);
	}
	
	/**
	 * <p> 设置左侧按钮 </p> 
	 */
	public void setLeftButton(Drawable drawable,View.OnClickListener listener){
		// The view is looked up again on every call.
		leftButton = (ImageButton)findViewById(R.id.left_btn);
		if(drawable != null){
			leftButton.setImageDrawable(drawable);
		}
		leftButton.setOnClickListener(listener);
		DeviceUtil.expandTouchArea(leftButton);
		leftButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * <p> 显示标题 </p> 
	 */
	public void showTitle(String title){
		showTitle(title,null);
	}
	/**
	 * <p> 显示标题 </p> 
	 * @param title
	 * @param listener
	 */
	public void showTitle(String title,View.OnClickListener listener){
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText(title);
		// Passing null clears any earlier title click listener.
		titleText.setOnClickListener(listener);		
	}
	
}
