/*
 * Composes a location share. onCreate loads the place to share from the "share_data" preferences
 * and the phone-number switch from "local_data". The views then show the place name and let the
 * user add contacts as tags, attach an image, and tick Sina or Renren. A picked contact comes back
 * through preferences and is read in onResume. A picked image arrives through onUriSelected, since
 * this fragment implements UriSelectListener. Sending starts from SendClickListener in the title
 * bar. On success a toast is shown and the ShareView fragment is opened.
 */
package com.telnelix.obd.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.view.ShareView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc   : 分享位置
 */
public class ShareAdd extends BaseFragment implements MainActivity.UriSelectListener {

	public static final String TAG = ShareAdd.class.getSimpleName();

	LinearLayout avatarContainer;

	EditText contentEdit;

	CheckBox sinaCheck, renrenCheck;

	private RadioGroup radioGroup;

	private TextView deleteView;

	private ImageView avatarView, selectImageView,contactView;

	private static final String TEMP_IMAGE_PATH = "/sdcard/tbox/temp.jpg";

	/**
	 * These are filled from preferences in onCreate, before any view exists.
	 */
	String locationName, latitude, longitude, address, phoneNumSwitch;

	private TextView locationNameView;

	File imageFile;

	/**
	 * Keyed by contact name, so adding a contact with a name already present replaces its phone,
	 * while addTag still appends another tag view.
	 */
	Map<String,String> contacts=new HashMap<String,String>();

	NavigationCallback callback = new ShareLocationListener(this);

    ImageView makerView;

    LinearLayout tagContainer;

    HorizontalScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		latitude = LocalDataStore.getString(getMActivity(), "share_data",
				"share_latitude");
		longitude = LocalDataStore.getString(getMActivity(), "share_data",
				"share_longitude");
		locationName = LocalDataStore.getString(getMActivity(), "share_data",
				"share_name");
		address = LocalDataStore.getString(getMActivity(), "share_data",
				"share_addr");
		// Stored as the text "1" or "0". When the preference is absent, the default true yields
		// "1".
		if (LocalDataStore.getBoolean(getMActivity(), "local_data",
				"share_phone_num_switch", true))
			phoneNumSwitch = "1";
		else {
			phoneNumSwitch = "0";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_share_add, container,
				false);
		return rootView;
	}

	@Override
	public void initView() {
		avatarView = (ImageView) findViewById(R.id.imv_share_1);
		selectImageView = (ImageView) findViewById(R.id.imv_slt);
		avatarContainer = (LinearLayout) findViewById(R.id.ll_container3);
		contentEdit = (EditText) findViewById(R.id.edt_share_content);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		sinaCheck = (CheckBox) findViewById(R.id.imb_sina);
		renrenCheck = (CheckBox) findViewById(R.id.imb_renren);
		locationNameView = (TextView) findViewById(R.id.txv_location_name);
		deleteView = (TextView) findViewById(R.id.txv_del);
        makerView= (ImageView) findViewById(R.id.imv_maker);
		contactView= (ImageView) findViewById(R.id.iv_add_contact);
        tagContainer= (LinearLayout) findViewById(R.id.tag_container);
		scrollView= (HorizontalScrollView) findViewById(R.id.scroll_view);
	}

	@Override
	public void initData() {
		locationNameView.setText(locationName);
        // The runnable is posted to the marker view, so it runs on the view's message queue after
        // the current work finishes.
        makerView.post(new MakerPostRunnable(this));
	}

	@Override
	public void setListener() {
		contactView.setOnClickListener(new AddContactClickListener(this));
		selectImageView.setOnClickListener(new SelectImageClickListener(this));
		sinaCheck.setOnCheckedChangeListener(new SinaCheckedChangeListener(this));
		renrenCheck.setOnCheckedChangeListener(new RenrenCheckedChangeListener(this));
		deleteView.setOnClickListener(new DeleteClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("分享");
		initTitleLeft();
		initTitleRight(R.drawable.btn_send_selecter, new SendClickListener(this));
	}

	@Override
	public void success(Map<String, String> map) {

		DialogUtils.showLongToast(getMActivity(),
				"分享位置成功。");

		getMActivity().showFragment(ShareView.class, ShareView.TAG, 1, false);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The stored name and phone are read only when the add flag is exactly "1"; any other
		// value, or no flag, leaves contacts and tags as they are.
		if("1".equals(LocalDataStore.getString(getMActivity(), "local_data", "share_contact_add_flag"))) {
            String name= LocalDataStore.getString(getMActivity(), "local_data", "share_contact_name");
            String phone =LocalDataStore.getString(getMActivity(), "local_data", "share_contact_phone");
            contacts.put(name, phone);
          addTag(name);
        }
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onUriSelected(Uri uri) {
		try {
			// The container is shown and tagged with the uri before decoding, so if decoding
			// throws it stays visible with the uri stored.
			avatarContainer.setVisibility(View.VISIBLE);
			avatarContainer.setTag(uri);
			InputStream in = getMActivity().getContentResolver()
					.openInputStream(uri);
			// getDimension returns pixels as a float, and the cast truncates it. The same value is
			// used for width and height, so the avatar is decoded as a square.
			int width = (int) getResources().getDimension(R.dimen.dm_head_size);
			ImageUtils.setImageFromStream(in, avatarView, width, width,
					getResources(), null);
			// The cast picks the setUriCallback overload that takes a UriSelectListener. This line
			// runs only when the load above did not throw.
			getMActivity().setUriCallback((MainActivity.UriSelectListener) null);
		} catch (Exception ex) {
			Logger.log("加载本地选取的图片失败", ex);
		}

	}

	/**
	 * 分享到第三方微博平台
	 */
	final void shareToPlatforms(String content, File image) {
		// With both boxes ticked, one shareContent call names both platforms. With one ticked, the
		// call names only that platform. With none ticked, no call is made.
		if (sinaCheck.isChecked() && renrenCheck.isChecked()) {
			getMActivity().shareContent(content, image, com.umeng.socialize.bean.SHARE_MEDIA.SINA,
					com.umeng.socialize.bean.SHARE_MEDIA.RENREN);
		} else if (sinaCheck.isChecked()) {
			getMActivity().shareContent(content, image, com.umeng.socialize.bean.SHARE_MEDIA.SINA);
		} else if (renrenCheck.isChecked()) {
			getMActivity().shareContent(content, image, com.umeng.socialize.bean.SHARE_MEDIA.RENREN);
		}

	}

	public void addTag(String name) {

		// Each tag is an editable EditText, so its text can change after it is added. The same
		// view is handed to its key listener.
		EditText tagView= new EditText(getMActivity());
		tagView.setText(name);
		tagView.setBackgroundResource(com.quavitec.android.R.drawable.edt_bg);
		// Create layout params for the tag view
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		// Add the tag view to the container
		tagContainer.addView(tagView, lp);
		// Posting delays the scroll until after the new tag has been laid out, so fullScroll
		// reaches the right edge including that tag.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		});

		tagView.setOnKeyListener(new TagKeyListener(this,tagView));

	}

}
