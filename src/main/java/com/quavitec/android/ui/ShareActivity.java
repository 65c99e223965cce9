/*
 * Composes a share from a title, body text and picked images, then saves or sends it.
 * onActivityResult adds picked image names to the selectedImages list, and refreshData, run on
 * every resume, builds a new ShareImageBuilder and an ImageShareAdapter over that list.
 * deleteSelected removes images whose adapter checkedStates flag is set, and resetCheckStates then
 * rebuilds those flags to match the shorter list. buildShareContent turns the title and images
 * into records, and shareToWeixin writes a bitmap to the camera folder with a ShareImageCallback
 * that carries the share details.
 */
package com.quavitec.android.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.account.Account;
import com.quavitec.android.adapter.ImageShareAdapter;
import com.quavitec.android.share.ShareImageBuilder;
import com.quavitec.android.record.model.MediaRecord;
import com.quavitec.android.record.model.RecordBase;
import com.quavitec.android.record.model.TextRecord;
import com.quavitec.android.util.DefaultTitles;
import com.quavitec.android.util.FileUtil;
import com.quavitec.android.util.ToastHelper;
import com.common.storage.prefs.LocalDataStore;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
	LinearLayout ll_share_platform;
	RelativeLayout rl_share;
	TextView tv_title_word, tv_content_word;
	LinearLayout ll_div;
	/**
	 * Rebuilt by deleteSelected to hold the accounts checked at that moment; removeAll then uses
	 * it, so Account equality decides which entries leave selectedImages.
	 */
	List<Account> checkedImamgeResList = new ArrayList<Account>();
	/**
	 * Handed to each new adapter in refreshData; onKeyDown sets it back to false when back is
	 * pressed in edit mode.
	 */
	boolean editMode = false;
	/**
	 * Same value as the case onActivityResult uses to trigger an immediate redraw.
	 */
	int REQUEST_CODE = 124;
	private ImageButton btn_save2phone;
	
	private ListView imageListView;
	BaseAdapter adapter;
	private LinearLayout weixinLayout;
	private LinearLayout sinaLayout;
	private LinearLayout friendsLayout;
	private TextView previewText;
	private TextView shareText;
	TextView editText;
	TextView cancelText;
	ImageButton addPictureButton;
	private RelativeLayout headerLayout;
	Button deleteButton;
	EditText contentEdit;
	
	/**
	 * Static so another screen can read it: ShareSinaDetail takes it in onResume and may clear it
	 * in onDestroy.
	 */
	public static Bitmap sharedBitmap;
	
	/**
	 * Replaced on every resume by refreshData; shareToWeixin writes bitmaps through it.
	 */
	ShareImageBuilder imgLoader;
	EditText titleEdit;
	//图片存储到sd卡的地址
	private String savePath;
	final Handler handler = new SaveResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_layout);
		// findViews must run before bindListeners, which calls methods on the views it assigns.
		findViews();
		bindListeners();
		showTitle("分享");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshData();

	}
	
	/**
	 * Runs on every onResume, so the builder and adapter are rebuilt each time the screen
	 * returns; the title is set to the default only while it is empty. selectedImages is a field
	 * and is not rebuilt, so images added in onActivityResult,
	 * which runs before onResume, survive into the new adapter.
	 */
	private void refreshData() {
		imgLoader = new ShareImageBuilder(this);
		// Queued on the panel view, so HideAnimationTask runs later on the UI thread, after this
		// method returns.
		ll_share_platform.post(new HideAnimationTask(this));

		savePath = FileUtil.getImageDir(this).getPath();
		adapter = new ImageShareAdapter(this, selectedImages, editMode);
		imageListView.setAdapter(adapter);
		if (titleEdit.getText().length() == 0) {
			titleEdit.setText(DefaultTitles.defaultTitle());
		}
		// The counter reads the title length out of 15, e.g. a 6-character title shows 6/15.
		tv_title_word.setText(titleEdit.getText().toString().length() + "/15");
	}

	private void findViews() {
		imageListView = (ListView) findViewById(R.id.lv_image);
		headerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.share_header_layout, null);
		// The header is added here in onCreate, before refreshData first calls setAdapter, as
		// older ListView versions require.
		imageListView.addHeaderView(headerLayout);
		
		addPictureButton = (ImageButton)findViewById(R.id.btn_add_picture);
		btn_save2phone = (ImageButton)findViewById(R.id.ib_save2phone);
		deleteButton = (Button)findViewById(R.id.btn_delete_picture);
		
		contentEdit = (EditText)findViewById(R.id.et_content);
		titleEdit = (EditText)findViewById(R.id.et_title);
		tv_title_word = (TextView)findViewById(R.id.tv_title_word);
		tv_content_word = (TextView)findViewById(R.id.tv_content_word);
		previewText = (TextView)findViewById(R.id.tv_preview);
		shareText = (TextView)findViewById(R.id.tv_share);
		editText = (TextView)findViewById(R.id.tv_edit);
		cancelText = (TextView)findViewById(R.id.tv_cancel);
		ll_share_platform = (LinearLayout) findViewById(R.id.ll_share_platform);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		sinaLayout = (LinearLayout) findViewById(R.id.ll_sina);
		weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
		friendsLayout = (LinearLayout) findViewById(R.id.ll_weixin_fri);
		ll_div = (LinearLayout) findViewById(R.id.ll_div);
	}

	private void bindListeners() {
		btn_save2phone.setOnClickListener(new ShareImageClickListener(this));
		ll_div.setOnClickListener(new HidePanelClickListener(this));
		shareText.setOnClickListener(new ShowPanelClickListener(this));
		weixinLayout.setOnClickListener(new ShareTypeOneClickListener(this));
		friendsLayout.setOnClickListener(new ShareTypeZeroClickListener(this));
		sinaLayout.setOnClickListener(new SinaShareClickListener(this));
		previewText.setOnClickListener(new PreviewClickListener(this));
		editText.setOnClickListener(new EditModeClickListener(this));
		cancelText.setOnClickListener(new CloseClickListener2(this));
		deleteButton.setOnClickListener(new ShareActionClickListener(this));
		// addPictureListener is a field, so onActivityResult and deleteSelected can detach and
		// reattach this same instance.
		addPictureButton.setOnClickListener(addPictureListener);
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	/**
	 * Picked images as Accounts built from the file name, an empty name and a token of 1 or 3; it
	 * outlives resumes and feeds the adapter, buildShareContent and deleteSelected.
	 */
	ArrayList<Account> selectedImages = new ArrayList<Account>();
	View.OnClickListener addPictureListener = new ChooseImageClickListener(this);
	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Only a non-null result is read; any exception, including a null share_images list
			// reaching temp.size(), is caught and ignored by the outer catch.
			if (data != null) {
				ArrayList<String> temp = data.getStringArrayListExtra("share_images");
				for (int i = 0; i < temp.size(); i++) {
					/**
					 * 获取图片的合成信息
					 */
					String localData = LocalDataStore.getString(this, "local_data", temp.get(i));
					// Token becomes 1 when LocalDataStore holds a non-empty value for this file
					// name under local_data, otherwise 3; buildShareContent reads a location only
					// for token 1.
					String token = "3";
					if(localData!=null && !"".equals(localData)){
						token = "1";
					}
					Account account = new Account(temp.get(i), "", token);
					// Duplicates are filtered through contains, which compares with Account's
					// equals.
					if (!selectedImages.contains(account)) {
						selectedImages.add(account);
					}
				}
				// The limit is checked after the whole batch is added, e.g. 6 held plus 3 picked
				// gives 9 before the add button is greyed out and detached.
				if (selectedImages.size() >= 8) {
					addPictureButton.setBackgroundResource(R.color.gray_disable);
					addPictureButton.setOnClickListener(null);
				}
				// Only request code 124 redraws here; images added under other codes appear when
				// onResume rebuilds the adapter, since onResume follows this callback.
				switch (requestCode) {
				case 124:
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Removes the checked images from selectedImages using the adapter's flags by position; with
	 * nothing checked it only shows a toast asking for a selection.
	 */
	final void deleteSelected() {
		checkedImamgeResList = new ArrayList<Account>();
		int checkedCount = 0;
		for (int i = 0; i < selectedImages.size(); i++) {
			// Flags are read by position, so checkedStates must hold at least
			// selectedImages.size() entries, e.g. 3 images need flags 0 to 2.
			if (((ImageShareAdapter) adapter).checkedStates.get(i)) {
				checkedCount =checkedCount + 1;
				checkedImamgeResList.add(selectedImages.get(i));
			}
		}
		if (checkedCount != 0) {
			// Removal shifts positions, so the old flags no longer line up with the list; they are
			// rebuilt below.
			selectedImages.removeAll(checkedImamgeResList);
			// Falling below eight restores the green add button and reattaches the shared
			// listener.
			if (selectedImages.size() < 8) {
				addPictureButton.setBackgroundResource(R.color.green);
				addPictureButton.setOnClickListener(addPictureListener);
			}
			for (int i = 0; i < selectedImages.size(); i++) {
				if (((ImageShareAdapter) adapter).checkedStates.get(i)) {
					((ImageShareAdapter) adapter).checkedStates.set(i, false);
				}
			}
			// E.g. 5 images with 2 checked leave 3 images and three false flags.
			resetCheckStates();
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this, "请选择要删除的文件", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back in edit mode leaves edit mode instead of closing: the label returns to edit, the
		// delete button hides, the add, cancel and share views show, and true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK & editMode) {
			editText.setText("编辑");
			editMode = false;
			deleteButton.setVisibility(View.GONE);
			addPictureButton.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.VISIBLE);
			rl_share.setVisibility(View.VISIBLE);
			((ImageShareAdapter) adapter).setEditMode(editMode);
			adapter.notifyDataSetChanged();
		} else { 
			// Any other key, or back outside edit mode, gets the default handling and its result.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Rebuilds checkedStates as one false flag per image, e.g. 4 images give four false flags;
	 * with a null or empty list it leaves the flags as they are.
	 */
	final void resetCheckStates() {
		if (selectedImages != null && selectedImages.size() > 0) {
			((ImageShareAdapter) adapter).checkedStates.clear();
			for (int i = 0; i < selectedImages.size(); i++) {
				((ImageShareAdapter) adapter).checkedStates.add(false);
			}
		}
	}
	
	/**
	 * Confirming runs DeleteConfirmListener and cancelling runs DismissDialogListener, both bound
	 * to this activity.
	 */
	protected void showDeleteConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否删除已选中的文件?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}
	
	/**
	 * Returns the title record first, then one MediaRecord per selected image in list order.
	 */
	final ArrayList<RecordBase> buildShareContent() {
		ArrayList<RecordBase> tempList = new ArrayList<RecordBase>();
		//将标题信息转为文字记录
		TextRecord title = new TextRecord();
		title.setTitle(titleEdit.getText().toString());
		
		Log.e("---etContent.getText().toString()---", contentEdit.getText().toString());
		title.setContent(contentEdit.getText().toString());
		tempList.add(title);
		
		for (int i = 0; i < selectedImages.size(); i++) {
			MediaRecord imageRecord = new MediaRecord();
			imageRecord.setImagePath("file://" + savePath + "/" + selectedImages.get(i).getId());
			imageRecord.setText(selectedImages.get(i).getName());
			//如果是生成的图片，获取相应的位置信息
			if("1".equals(selectedImages.get(i).getToken())){
				String localData = LocalDataStore.getString(this, "local_data", selectedImages.get(i).getId());
				if(localData != null && !"".equals(localData)){
					// The stored value is split on --, and the parts go to setLocation in reverse
					// order, e.g. A--B gives setLocation("B", "A").
					String[] split = localData.split("--");
					imageRecord.setLocation(split[1], split[0]);
				}
			}
			
			tempList.add(imageRecord);
		}
		return tempList;
	}
	
	/**
	 * If the app is missing, WeChatNotInstalledTask is posted to the UI thread; otherwise the
	 * bitmap goes to a timestamped JPEG in the camera folder, and ShareImageCallback gets flag,
	 * path, c and id.
	 */
	final void shareToWeixin(int flag, Bitmap b, String c, String id) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		if (!api.isWXAppInstalled()) {
			// runOnUiThread lets the notice run whether or not this method is called on the UI
			// thread.
			this.runOnUiThread(new WeChatNotInstalledTask(this));
		} else {
			String dir = FileUtil.getDcimCameraPath(this);
			FileUtil.broadcastScanDir(this, dir);
			// The slash is appended after the scan call, so the scan gets the bare folder and path
			// becomes folder/name.jpg.
			dir += "/";
			String fileName = FileUtil.createTimestampJpgName() ;
			String path = dir + fileName;
			imgLoader.saveBitmap(b, path, new ShareImageCallback(this, flag, path, c, id));
		}
	}
	
	/**
	 * Sends a saved image file to WeChat as an image message with a JPEG thumbnail; scene 0
	 * selects the timeline, any other value a chat session.
	 */
	class WeixinShareTask implements Runnable {
		String imagePath;
		String title;
		String tag;
		int scene;

		public WeixinShareTask(int scene, String imagePath, String title, String tag) {
			this.scene = scene;
			this.imagePath = imagePath;
			this.title = title;
			this.tag = tag;
		}
		
		@SuppressLint("NewApi")
		@Override
		public void run() {
			IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.this, "YOUR_WECHAT_APP_ID");
			// The app is registered on every run, before the request is built and sent.
			api.registerApp("YOUR_WECHAT_APP_ID");
			try {
				WXImageObject imgObj = new WXImageObject();
				imgObj.imagePath = imagePath;
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				msg.title = "示例应用";
				Bitmap tempBitmap = BitmapFactory.decodeFile(imagePath);
				// The thumbnail is always 80 by 160 pixels with filtering, whatever the source's
				// aspect ratio.
				Bitmap scaleBitmap = Bitmap.createScaledBitmap(tempBitmap, 80, 160, true);
				byte[] bmpBytes = FileUtil.bitmapToJpegBytes(scaleBitmap, true);
				msg.thumbData = bmpBytes;
				
				SendMessageToWX.Req webreq = new SendMessageToWX.Req();
				// The timestamp is passed in and another is appended, e.g. 1000 then 1002 give
				// 10001002.
				webreq.transaction = createTransactionId(String.valueOf(System.currentTimeMillis()));
				webreq.message = msg;
				webreq.scene = scene == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				api.sendReq(webreq);
			} catch (Exception e) {
				ToastHelper.showToast(ShareActivity.this, "分享失败", R.drawable.imv_tip_failture);
				e.printStackTrace();
			}  
		}
		
		/**
		 * Appends the current time to the given string; null yields the current time alone.
		 */
		private String createTransactionId(String string) {
			return string == null ? String.valueOf(System.currentTimeMillis()) : string + System.currentTimeMillis();
		}
	}
	
}
