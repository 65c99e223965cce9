/*
 * Lists the video files in the app's video directory and lets the user enter a select mode to mark
 * and delete them. Each resume rebuilds the VideoRecordAdapter in initViews, then loadFiles
 * reloads, sorts and unselects fileNames. The adapter's checkedStates list runs parallel to
 * fileNames by index. The right button toggles select mode, and select-all, reset and delete read
 * or rebuild checkedStates by that index.
 */
package com.quavitec.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.adapter.VideoRecordAdapter;
import com.quavitec.android.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 视频列表界面
 */
public class RecordListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of selectAllState: SELECT_ALL means the next tap on the all button checks every
	 * entry, and DESELECT_ALL means it clears them.
	 */
	private static final int SELECT_ALL = 1;
	private static final int DESELECT_ALL = 2;
	private ListView listView;
	private TextView selectAllView, deleteView;
	private Handler handler = new RecordRefreshHandler(this);
	Button rightButton;
	RelativeLayout deleteLayout;
	BaseAdapter adapter;
	public static final String TAG = RecordListActivity.class.getSimpleName();
	/**
	 * Overwritten by loadFiles with the path from FileUtil.getVideoDir.
	 */
	public static String folderPath = "/sdcard/test";
	/**
	 * File names in sorted order, handed to the adapter and refilled in place by loadFiles.
	 */
	List<String> fileNames = new ArrayList<String>();
	List<String> selectedFiles = new ArrayList<String>();
	boolean inSelectMode = false;
	private int selectAllState = SELECT_ALL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.record_list_layout);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * 初始化View
	 */
	public void initViews() {
		listView = (ListView) findViewById(R.id.lv_record);
		rightButton = (Button) findViewById(R.id.right_btn);
		selectAllView = (TextView) findViewById(R.id.tv_all);
		deleteView = (TextView) findViewById(R.id.tv_delete);
		deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
		// 实例化适配器
		adapter = new VideoRecordAdapter(RecordListActivity.this, fileNames,
				inSelectMode);
		listView.setAdapter(adapter);
		// The button starts out as the way into select mode.
		rightButton.setText("选择");
		rightButton.setVisibility(View.VISIBLE);

		selectAllView.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		deleteView.setOnClickListener(this);

		listView.setOnItemClickListener(new RecordItemClickListener(this));
		listView.setOnItemLongClickListener(new RecordItemLongClickListener(this));

	}

	private void loadFiles() {
		showTitle("视频管理");
		showLeftButton();
		folderPath = FileUtil.getVideoDir(this).getPath();
		List<String> list = FileUtil.listDirectory(folderPath, true);
		// A null or empty listing leaves any names from an earlier load in place.
		if (list != null && list.size() > 0) {
			fileNames.clear();
			fileNames.addAll(list);
		}
		// 排序
		Collections.sort(fileNames, new RecordNameComparator());
		// One false per name, so checkedStates matches the list length before any delete reads it.
		resetSelection();
		if (fileNames != null && fileNames.size() > 0) {
			for (String fname : fileNames) {
				Log.e("=====eeee====", fname);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initViews has to come first, since loadFiles uses the adapter it creates.
		initViews();
		loadFiles();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.right_btn:
			// Entering select mode clears all checks first, so earlier marks never show, then
			// relabels the button and shows the delete bar. Leaving hides the bar, and the adapter
			// redraws with the new mode.
			if (inSelectMode) {
				inSelectMode = false;
				 rightButton.setText("选择");
				deleteLayout.setVisibility(View.GONE);
			} else {
				resetSelection();
				inSelectMode = true;
				rightButton.setText("取消");
				deleteLayout.setVisibility(View.VISIBLE);
			}
			((VideoRecordAdapter)adapter).setEditMode(inSelectMode);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_all:
			toggleSelectAll();
			break;
		case R.id.tv_delete:
			deleteSelected();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back in select mode restores the button and delete controls, leaves the mode and
			// consumes the key; outside select mode the activity finishes.
			if (inSelectMode) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("选择");
				deleteView.setVisibility(View.VISIBLE);
				selectAllView.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.GONE);
				inSelectMode = false;
				((VideoRecordAdapter)adapter).setEditMode(inSelectMode);
				adapter.notifyDataSetChanged();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void deleteSelected() {

		// A fresh list on each call, so earlier picks don't linger.
		selectedFiles = new ArrayList<String>();
		int selectedCount = 0;
		// Reads checkedStates at each fileNames index, so checkedStates must hold at least as many
		// entries as fileNames.
		for (int i = 0; i < fileNames.size(); i++) {
			if (((VideoRecordAdapter)adapter).checkedStates.get(i)) {
				selectedCount++;
				selectedFiles.add(fileNames.get(i));
			}
		}
		// The dialog opens only when at least one file is checked.
		if (selectedCount == 0) {
			Toast.makeText(this, "请选择要删除的文件", Toast.LENGTH_SHORT).show();
		} else {
			// 提示是否删除选择的记录
			showDeleteConfirm();
		}
	}

	private void toggleSelectAll() {
		// Refills checkedStates to the list size with a single value and then flips the state: two
		// files give [true, true], and the next tap gives [false, false].
		int totalSize = fileNames.size();
		if (adapter != null) {
			((VideoRecordAdapter)adapter).checkedStates.clear();
			for (int i = 0; i < totalSize; i++) {
				if (selectAllState == SELECT_ALL) {
					((VideoRecordAdapter)adapter).checkedStates.add(true);
				} else {
					((VideoRecordAdapter)adapter).checkedStates.add(false);
				}

			}
			if (selectAllState == SELECT_ALL) {
				selectAllState = DESELECT_ALL;
			} else {
				selectAllState = SELECT_ALL;
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 重置checkedStates为false状态
	 */
	private void resetSelection() {
		// An empty fileNames leaves checkedStates unchanged.
		if (fileNames != null && fileNames.size() > 0) {
			((VideoRecordAdapter)adapter).checkedStates.clear();
			for (String fname : fileNames) {
				((VideoRecordAdapter)adapter).checkedStates.add(false);
			}
		}
	}

	/**
	 * 删除提示警告对话框
	 */
	protected void showDeleteConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否删除已选中的视频文件?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new ConfirmDeleteRecordsListener(
				RecordListActivity.this));
		builder.setNegativeButton("取消", new DismissRecordDialogListener(
				RecordListActivity.this));
		builder.create().show();
	}

	/**
	 * 用于File排序
	 */
	static class RecordNameComparator implements Comparator {
		@Override
		public int compare(Object obj0, Object obj1) {
			return compareNames((String) obj0, (String) obj1);
		}

		/**
		 * Unlike the image comparator, the whole name goes to parseBase, extension included.
		 * Parsed names come first in descending value, and unparsed ones come last in String
		 * order.
		 */
		public int compareNames(String s1, String s2) {
			int result = -1;
			Double d1 = ChooseImageListActivity.NumericNameComparator.parseBase(s1);
			Double d2 = ChooseImageListActivity.NumericNameComparator.parseBase(s2);
			if (d1 == null || d2 == null) {
				// Returns -1 when only s1 parses, 1 when only s2 parses, and string order when
				// neither does.
				return d1 != null ? -1 : d2 != null ? 1 : s1.compareTo(s2);
			}
			// The swapped arguments give descending order: values 12.0 and 7.0 put the name with
			// 12 first.
			result = d2.compareTo(d1);
			return result;
		}
	}
}
