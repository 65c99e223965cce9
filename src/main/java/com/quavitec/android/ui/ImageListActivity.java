/*
 * Shows the image files in the app's image directory as a list and lets the user mark entries for
 * deletion. On each resume, initViews builds a fresh ImageRecordAdapter over fileNames and wires
 * the buttons. loadFiles then refills, sorts and unselects that list. The adapter's checkedStates
 * list runs parallel to fileNames by index. Select-all, reset and delete all read or rebuild it by
 * that index, and the confirm dialog appears only once at least one entry is checked.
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
import com.quavitec.android.adapter.ImageRecordAdapter;
import com.quavitec.android.share.ShareImageBuilder;
import com.quavitec.android.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 照片列表界面
 */
public class ImageListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of selectAllState: SELECT_ALL means the next tap on the all button checks every
	 * entry, and DESELECT_ALL means it clears them.
	 */
	private static final int SELECT_ALL = 1;
	private static final int DESELECT_ALL = 2;
	private ListView listView;
	private TextView selectAllView, saveToLocalView,deleteView, shareView, editView;
	private Handler handler = new ImageListHandler(this);
	Button rightButton;
	RelativeLayout deleteLayout, shareLayout;
	BaseAdapter adapter;
	ShareImageBuilder helper = null;
	public static final String TAG = ImageListActivity.class.getSimpleName();
	/**
	 * Overwritten on every loadFiles with the path from FileUtil.getImageDir, so this literal only
	 * holds until the first load.
	 */
	public static String folderPath = "/sdcard/test";
	/**
	 * File names as returned by FileUtil.listDirectory, kept sorted; the list is handed to the
	 * adapter and refilled in place by loadFiles.
	 */
	List<String> fileNames = new ArrayList<String>();
	/**
	 * Filled by deleteSelected with the names whose checkbox is set, in list order.
	 */
	List<String> selectedFiles = new ArrayList<String>();
	boolean inSelectMode = false;
	/**
	 * Starts at SELECT_ALL, so the first tap on the all button selects everything.
	 */
	private int selectAllState = SELECT_ALL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_list_layout);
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
		saveToLocalView=(TextView) findViewById(R.id.tv_save2local);
		shareView = (TextView) findViewById(R.id.tv_share);
		editView = (TextView) findViewById(R.id.tv_edit);
		deleteView = (TextView) findViewById(R.id.tv_delete);
		deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
		helper = new ShareImageBuilder(this);

		// 实例化适配器
		adapter = new ImageRecordAdapter(ImageListActivity.this, fileNames,
				inSelectMode);
		listView.setAdapter(adapter);

		selectAllView.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		deleteView.setOnClickListener(this);

		// Item clicks, long clicks, share, save-all and edit each go to a separate listener class
		// that receives this activity.
		listView.setOnItemClickListener(new ImageListItemClickListener(ImageListActivity.this));
		listView.setOnItemLongClickListener(new ImageListItemLongClickListener(ImageListActivity.this));
		shareView.setOnClickListener(new OpenShareListener(ImageListActivity.this));
		saveToLocalView.setOnClickListener(new SaveAllListener(ImageListActivity.this));
		editView.setOnClickListener(new EditModeListener(ImageListActivity.this));

	}

	private void loadFiles() {
		showTitle("照片管理");
		showLeftButton();
		folderPath = FileUtil.getImageDir(this).getPath();
		List<String> list = FileUtil.listDirectory(folderPath, true);
		// A null or empty listing leaves fileNames as it was, so names from an earlier load stay
		// in the list.
		if (list != null && list.size() > 0) {
			fileNames.clear();
			fileNames.addAll(list);
		}
		// 排序
		Collections.sort(fileNames, new ImageNameComparator());
		// Gives checkedStates one false per name so its indexes line up with the freshly loaded
		// list; this needs the adapter that initViews created.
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
		// initViews must run before loadFiles, because loadFiles and resetSelection use the
		// adapter it creates; both run on every resume, so each return to the screen gets a new
		// adapter and a fresh listing.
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
			// This branch only leaves select mode: it hides the delete bar, shows the share bar
			// and clears the button text. In both cases the adapter then gets the current mode and
			// redraws.
			if (inSelectMode) {
				inSelectMode = false;
				deleteLayout.setVisibility(View.GONE);
				shareLayout.setVisibility(View.VISIBLE);
				rightButton.setText("");
			}
			((ImageRecordAdapter) adapter).setEditMode(inSelectMode);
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
		// In select mode Back only leaves that mode and returns true so the key is consumed;
		// otherwise the activity finishes and the event still goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inSelectMode) {
				rightButton.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.GONE);
				shareLayout.setVisibility(View.VISIBLE);
				inSelectMode = false;
				((ImageRecordAdapter) adapter).setEditMode(inSelectMode);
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

		// A new list on each call, so names picked in an earlier attempt do not carry over.
		selectedFiles = new ArrayList<String>();
		int selectedCount = 0;
		// Reads the checkbox at the same index as each name, which relies on checkedStates having
		// at least as many entries as fileNames.
		for (int i = 0; i < fileNames.size(); i++) {
			if (((ImageRecordAdapter) adapter).checkedStates.get(i)) {
				selectedCount++;
				selectedFiles.add(fileNames.get(i));
			}
		}
		// With nothing checked, a short toast asks the user to pick files and no dialog opens.
		if (selectedCount == 0) {
			Toast.makeText(this, "请选择要删除的文件", Toast.LENGTH_SHORT).show();
		} else {
			// 提示是否删除选择的记录
			showDeleteConfirm();
		}
	}

	private void toggleSelectAll() {
		// checkedStates is rebuilt to totalSize entries, all true or all false, and then the state
		// flips, so taps alternate: with three files the first tap gives [true, true, true] and
		// the next [false, false, false].
		int totalSize = fileNames.size();
		if (adapter != null) {
			((ImageRecordAdapter) adapter).checkedStates.clear();
			for (int i = 0; i < totalSize; i++) {
				if (selectAllState == SELECT_ALL) {
					((ImageRecordAdapter) adapter).checkedStates.add(true);
				} else {
					((ImageRecordAdapter) adapter).checkedStates.add(false);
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
	final void resetSelection() {
		// With no names, the existing checkedStates are left untouched.
		if (fileNames != null && fileNames.size() > 0) {
			((ImageRecordAdapter) adapter).checkedStates.clear();
			for (String fname : fileNames) {
				((ImageRecordAdapter) adapter).checkedStates.add(false);
			}
		}
	}

	/**
	 * 删除提示警告对话框
	 */
	protected void showDeleteConfirm() {
		// The positive and negative buttons each get a listener holding this activity; the dialog
		// itself only offers the choice.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否删除已选中的文件?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new ConfirmDeleteListener(
				ImageListActivity.this));
		builder.setNegativeButton("取消", new DismissListener(
				ImageListActivity.this));
		builder.create().show();
	}

	/**
	 * 用于File排序
	 */
	static class ImageNameComparator implements Comparator {
		@Override
		public int compare(Object obj0, Object obj1) {
			return compareNames((String) obj0, (String) obj1);
		}

		/**
		 * Orders names by the part before the first dot. Parts that
		 * NumericNameComparator.parseBase can read come first, largest value first, and the rest
		 * follow in plain string order.
		 */
		public int compareNames(String s1, String s2) {
			int result = 0;
			String n1 = "";
			String n2 = "";
			// split drops trailing empty strings, so "." gives an empty array and n1 stays "",
			// while ".jpg" gives an empty first part.
			String[] s1Array = s1.split("\\.");
			String[] s2Array = s2.split("\\.");
			if (s1Array != null && s1Array.length>0) {
				n1 = s1Array[0];
			}
			if (s2Array != null && s2Array.length>0) {
				n2 = s2Array[0];
			}
			Double d1 = ChooseImageListActivity.NumericNameComparator.parseBase(n1);
			Double d2 = ChooseImageListActivity.NumericNameComparator.parseBase(n2);
			// A parsed name sorts before an unparsed one (-1 when only d1 exists, 1 when only d2
			// does); two unparsed names fall back to String.compareTo.
			if (d1 == null || d2 == null) {
				return d1 != null ? -1 : d2 != null ? 1 : n1.compareTo(n2);
			}
			// The swapped arguments sort descending: if parseBase yields 20.0 for "20.jpg" and 3.0
			// for "3.jpg", d2.compareTo(d1) is negative and "20.jpg" comes first.
			result = d2.compareTo(d1);
			return result;
		}
	}
}
