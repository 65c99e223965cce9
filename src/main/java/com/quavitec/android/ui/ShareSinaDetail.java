/*
 * Shows the bitmap handed over through ShareActivity.sharedBitmap and shares text and an image
 * through socialService. authorize and fetchUserInfo pass SinaAuthListener and
 * SinaUserDataListener, which report to a ShareCallback. shareContent sets the text and an
 * optional image, then passes ShareStatusListener for several platforms or SinaShareListener for
 * one. onActivityResult passes results to the handler socialService returns for the request code,
 * and onDestroy recycles the displayed bitmap.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitec.android.R;
import com.common.log.util.Logger;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.io.File;
import java.util.Map;

public class ShareSinaDetail extends BaseActivity {
	public static final String FROM_TO_KEY = "fromTo";
	public static final String TYPE_KEY = "type";
	private ImageView imageView;
	EditText contentEdit;
	Bitmap sharedImage;
	private Button submitButton;
	private String caption;
	private TextView locationText;
	/**
	 * 授权及用户信息回调接口
	 */
	public interface ShareCallback {
		void onResult(Map<String, Object> result);
		void onDone();
	}
	final UMSocialService socialService = com.umeng.socialize.controller.d.a("com.umeng.share",
			com.umeng.socialize.bean.g.SOCIAL);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(
				Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_sina_layout);
		findViews();
		bindListeners();
		showTitle("分享");
		showLeftButton();
		socialService.c().a(new com.umeng.socialize.sso.n());
		com.umeng.socialize.utils.i.a = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		showSharedImage();
		
	}
	
	private void showSharedImage() {
		// Read on every resume, so a bitmap placed in the static while this screen was paused is
		// picked up; a null static leaves the current image in place.
		sharedImage = ShareActivity.sharedBitmap;
		if (sharedImage != null) {
			imageView.setImageBitmap(sharedImage);
		}
	}

	private void findViews() {
		imageView = (ImageView) findViewById(R.id.imv_maker);
		contentEdit = (EditText) findViewById(R.id.edt_share_content);
		locationText = (TextView) findViewById(R.id.txv_location_name);
		submitButton = (Button) findViewById(R.id.sbmt_btn);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(new SinaSendClickListener(this));
	}
	
	/**
	 * 认证授权
	 * @param type
	 * @param callback
	 */
	public void authorize(com.umeng.socialize.bean.SHARE_MEDIA type, final ShareCallback callback) {
		Logger.log("调用第三方授权："+false);
		socialService.a(this, type, new SinaAuthListener(this, callback, type));
	}
	/**
	 * 获取用户的基本信息
	 * @param type
	 * @param callback
	 */
	public void fetchUserInfo(final com.umeng.socialize.bean.SHARE_MEDIA type, final ShareCallback callback) {
		socialService.a(this, type, new SinaUserDataListener(this, type, callback));
	}
	public void shareContent(String content, File image, com.umeng.socialize.bean.SHARE_MEDIA... platforms) {
		socialService.a(content);
		//添加图片
		if (image != null && image.length() > 0) {
			UMImage localImage = new UMImage(ShareSinaDetail.this,image);
			socialService.a((UMediaObject) localImage);
		} 
		//设置分享平台
		if (platforms.length > 1) {
			socialService.a(this, new ShareStatusListener(this), platforms);
		} else {
			socialService.b(this, platforms[0], new SinaShareListener(this));
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.umeng.socialize.sso.ae ssoHandler = socialService.c().a(requestCode);
		// Request codes with no matching handler are ignored.
		if(ssoHandler != null){
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static is cleared only while it still holds this screen's bitmap, so a later
		// onResume finds no recycled bitmap to draw.
		if (sharedImage != null) {
			sharedImage.recycle();
			if (ShareActivity.sharedBitmap == sharedImage) {
				ShareActivity.sharedBitmap = null;
			}
			sharedImage = null;
		}
	}
}
