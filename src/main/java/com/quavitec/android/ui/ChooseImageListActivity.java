/*
 * Lists image files from the app's image directory, lets the user tick entries, and returns the
 * ticked paths to the caller as the activity result. Each onResume rebuilds the adapter in
 * initViews and then reloads paths in loadImages, which sorts them with NumericNameComparator and
 * resets the adapter's checkedStates. checkedStates is a per-row boolean list shared with
 * ImageRecordAdapter. It must stay index-aligned with imagePaths, because toggleSelectAll,
 * resetSelections and shareSelected all read or rebuild it by position.
 */
package com.quavitec.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.adapter.ImageRecordAdapter;
import com.quavitec.android.util.FileUtil;
import com.quavitec.android.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseImageListActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = ChooseImageListActivity.class.getSimpleName();
	public static String imageDir = "/sdcard/test";
	
	ArrayList<String> imagePaths = new ArrayList<String>();
	ArrayList<String> selectedPaths = new ArrayList<String>();
	boolean selectable = false; // 当前状态('编辑'或'确认', true 代表状态是'选择'，点击'选择'转换状态为'确认')
	BaseAdapter imageAdapter; // 显示图片列表
	private ListView imageList;
	private static final int MODE_SELECT = 1, MODE_DESELECT = 2;
	private int selectAllState = MODE_SELECT; // 当前'选定所有项'的状态(selectAllState = MODE_SELECT
												// 代表状态是'选择')
	private TextView confirmButton;
	private int resultCode = 124; // 选择结果返回码
	
	/**
	 * Count of images the caller has already shared, read from the shareSize extra; it reduces how
	 * many can be picked here.
	 */
	private String sharedCount = "";
	
	private Handler messageHandler = new ChooseImageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_image_list_layout);
	}

	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);

	};

	public void initViews() {
		imageList = (ListView) findViewById(R.id.lv_image);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		
		// A new adapter is built on every resume, bound to the same imagePaths list, so later
		// changes to that list show after notifyDataSetChanged.
		imageAdapter = new ImageRecordAdapter(this, imagePaths, selectable);
		imageList.setAdapter(imageAdapter);
		imageList.setOnItemClickListener(new ChooseImageItemClickListener(this));
		imageList.setOnItemLongClickListener(new ChooseImageItemLongClickListener(this));

		confirmButton.setOnClickListener(new ChooseImageButtonListener(this));
	}

	/** 加载图片列表 */
	private void loadImages() {
		sharedCount = getIntent().getStringExtra("shareSize");
		
		showTitle("照片管理");
		showLeftButton();
		imageDir = FileUtil.getImageDir(this).getPath();
		final List<String> fileList = FileUtil.listDirectory(imageDir,true);
		// When the directory listing is null or empty, imagePaths keeps its previous contents
		// rather than being cleared.
		if (fileList != null && fileList.size() > 0) {
			imagePaths.clear();
			imagePaths.addAll(fileList);
		}
		
		Collections.sort(imagePaths, new NumericNameComparator()); // 排序
		// Runs after sorting so the checked flags line up with the new row order.
		resetSelections(); // 每次数据改变，重置所有checked数据
		if (imagePaths != null && imagePaths.size() > 0) {
			for (String path : imagePaths) {
				Log.e("=====eeee====",path);
			}
		}
		selectable = true;
		((ImageRecordAdapter) imageAdapter).setEditMode(selectable);
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/** 初始化界面 */
	@Override
	protected void onResume() {
		super.onResume();
		initViews();
		// loadImages must follow initViews because it casts and updates imageAdapter, which
		// initViews creates.
		loadImages();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn: // 编辑/确认(删除)
			if (selectable) {
				selectable = false;
			}
			((ImageRecordAdapter) imageAdapter).setEditMode(selectable);
			imageAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_all:
			toggleSelectAll();
			break;
		case R.id.tv_confirm:
			shareSelected();
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	};

	/** 分享图片 */
	final void shareSelected() {
		selectedPaths = new ArrayList<String>();
		int counter = 0, len = imagePaths.size();
		for (int i = 0; i < len; i++) {
			// Assumes checkedStates has at least as many entries as imagePaths, as resetSelections
			// and toggleSelectAll ensure after a non-empty load.
			if (((ImageRecordAdapter) imageAdapter).checkedStates.get(i)) {
				counter++;
				selectedPaths.add(imagePaths.get(i));
			}
		}
		if (counter == 0) {
			Toast.makeText(this, "请选择要分享的图片", Toast.LENGTH_SHORT).show();
		} else {
			int sharedCounts = 0;
			if(sharedCount != null && !"".equals(sharedCount)) {
				sharedCounts = Integer.parseInt(sharedCount);
			}
			// Caps the combined total at 8: with shareSize "5" and four rows ticked, 4+5=9 exceeds
			// 8, so the toast reads 最多选择3张图片 and nothing is returned.
			if((counter+sharedCounts) > 8) {
				ToastHelper.showToast(this, "最多选择"+(8-sharedCounts)+"张图片", R.drawable.imv_tip_warm);
			}else {
				Intent intent = new Intent();
				intent.putStringArrayListExtra("share_images", selectedPaths);
				this.setResult(resultCode, intent);
				finish();
			}
		}

	}

	/** 全选 */
	private void toggleSelectAll() {
		int len = imagePaths.size();
		if (imageAdapter != null) {
			((ImageRecordAdapter) imageAdapter).checkedStates.clear();
			// Every row gets the same flag, then the mode flips, so repeated taps alternate
			// between all ticked and all cleared.
			for (int i = 0; i < len; i++) {
				if (selectAllState == MODE_SELECT) {
					((ImageRecordAdapter) imageAdapter).checkedStates.add(true);
				} else {
					((ImageRecordAdapter) imageAdapter).checkedStates.add(false);
				}
			}
			selectAllState = (selectAllState == MODE_SELECT ? MODE_DESELECT : MODE_SELECT);
			imageAdapter.notifyDataSetChanged();
		}
	}

	private void resetSelections() {
		// On an empty list the old flags are left untouched.
		if (imagePaths != null && imagePaths.size() > 0) {
			((ImageRecordAdapter) imageAdapter).checkedStates.clear();
			for (String path : imagePaths) {
				((ImageRecordAdapter) imageAdapter).checkedStates.add(false);
			}
		}
	}

	/**
	 * 提示是否删除
	 * */
	protected void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否删除已选中的文件?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new ChooseImageDeleteListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.create().show();
	}

	/** 比较两个文件名, 按名称降序 */
	static class NumericNameComparator implements Comparator {
		@Override
		public int compare(Object obj, Object o2) {
			return compareNames((String) obj, (String) o2);
		}

		/**
		 * Returns 0 when the numbers are equal, and -1 when the first is larger, so larger numbers
		 * come first. Empty or non-numeric base names follow all numeric ones, ordered by name.
		 */
		public int compareNames(String s1, String s2) {
			int res = 0;
			String v1 = "", v2 = "";
			// Only the text before the first dot is compared numerically; for "3.jpg" vs "10.jpg"
			// the bases parse to 3.0 and 10.0 and d2.compareTo(d1) is positive, so "10.jpg" sorts
			// first.
			String ss1[] = s1.split("\\.");
			String ss2[] = s2.split("\\.");
			if (ss1 != null && ss1.length > 0) {
				v1 = ss1[0];
			}
			if (ss2 != null && ss2.length > 0) {
				v2 = ss2[0];
			}

			Double d1 = parseBase(v1), d2 = parseBase(v2);
			// Numeric names win: "a.jpg" against "5.jpg" returns 1, putting "5.jpg" ahead; two
			// non-numeric bases fall back to ascending string order.
			if (d1 == null || d2 == null) {
				if (d1 != null) {
					return -1;
				}
				if (d2 != null) {
					return 1;
				}
				return v1.compareTo(v2);
			}
			// 降序排列
			res = d2.compareTo(d1);
			return res;
		}

		static Double parseBase(String v) {
			// Double.valueOf throws NumberFormatException on an empty or non-numeric base, which
			// becomes null to mark it as non-numeric.
			try {
				return Double.valueOf(v);
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

}
