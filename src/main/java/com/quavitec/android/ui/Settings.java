/*
 * Shows free external storage and lets the user pick a recording level and a recording size. On
 * each resume, updateState reads the saved "record_level" and "record_size" strings from the
 * "local_data" store and checks the matching radio buttons. It also enables only the size options
 * the free space allows. Changes go to RecordLevelListener and RecordSizeListener.
 */
package com.quavitec.android.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;
import com.common.storage.prefs.LocalDataStore;

public class Settings extends BaseActivity {

	RadioGroup levelGroup, sizeGroup;
	private RadioButton sizeOneButton, sizeTwoButton, sizeThreeButton,sizeFourButton;
	private RadioButton levelHighButton, levelMidButton, levelLowButton;
	private TextView sizeText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_layout);
		bindViews();
		bindListeners();
		showTitle("设置");
		showLeftButton();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so free space and saved choices are re-read whenever the screen
		// returns.
		updateState();
	}

	/**
	 * 更新录音剩余时间大小等信息
	 */
	private void updateState() {
		long externalFreeSpace=FileUtil.getExternalFreeSpaceKb();
		// KB to MB by integer division: 1,500,000 KB gives 1464, shown as "1464M".
		long freeSpaceMb=externalFreeSpace/1024;
		//剩余空间显示
		sizeText.setText(new StringBuilder().append(String.valueOf(freeSpaceMb)).append("M").toString());
		// Defaults are level "0" (high) and size "3" (the fourth option). A stored value outside
		// these strings checks nothing in its group.
		String level=LocalDataStore.getString(this, "local_data", "record_level","0");
		String size=LocalDataStore.getString(this, "local_data", "record_size","3");
		if("0".equals(level)){
			levelHighButton.setChecked(true);;
		}else if("1".equals(level)){
			levelMidButton.setChecked(true);
		}else if("2".equals(level)){
			levelLowButton.setChecked(true);
		}
		if("0".equals(size)){
			sizeOneButton.setChecked(true);
		}else if("1".equals(size)){
			sizeTwoButton.setChecked(true);
		}else if("2".equals(size)){
			sizeThreeButton.setChecked(true);
		}else if("3".equals(size)){
			sizeFourButton.setChecked(true);
		}
		//根据剩余空间设置RadioButton是否可选
		if(freeSpaceMb<500){
			sizeOneButton.setEnabled(false);
			sizeTwoButton.setEnabled(false);
			sizeThreeButton.setEnabled(false);
			sizeFourButton.setEnabled(true);
		}else if(freeSpaceMb<1024&&freeSpaceMb>=500){
			sizeOneButton.setEnabled(true);
			sizeTwoButton.setEnabled(false);
			sizeThreeButton.setEnabled(false);
			sizeFourButton.setEnabled(true);
		}else if(freeSpaceMb<2048&&freeSpaceMb>=1024){
			sizeOneButton.setEnabled(true);
			sizeTwoButton.setEnabled(true);
			sizeThreeButton.setEnabled(false);
			sizeFourButton.setEnabled(true);
		}
	}

	/**
	 * 绑定Views，方便使用
	 */
	private void bindViews() {
		sizeText = (TextView) findViewById(R.id.tv_rongliang);
		levelGroup = (RadioGroup) findViewById(R.id.rg_level);
		sizeGroup = (RadioGroup) findViewById(R.id.rg_size);
		sizeOneButton = (RadioButton) findViewById(R.id.rb_size_1);
		sizeTwoButton = (RadioButton) findViewById(R.id.rb_size_2);
		sizeThreeButton = (RadioButton) findViewById(R.id.rb_size_3);
		sizeFourButton = (RadioButton) findViewById(R.id.rb_size_4);
		levelHighButton = (RadioButton) findViewById(R.id.rb_level_gao);
		levelMidButton = (RadioButton) findViewById(R.id.rb_level_zhong);
		levelLowButton = (RadioButton) findViewById(R.id.rb_level_di);
	}

	/**
	 * 绑定Views的点击等事件
	 */
	private void bindListeners() {
		//对录音等级进行选择  
		levelGroup.setOnCheckedChangeListener(new RecordLevelListener(this));
		//对录音大小进行选择
		sizeGroup.setOnCheckedChangeListener(new RecordSizeListener(this));
	}
}
