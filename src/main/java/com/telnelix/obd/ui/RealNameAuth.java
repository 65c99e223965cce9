/*
 * Lets the user submit real-name verification: a name, an 18-character ID number and a photo of
 * the ID card front. Tapping the photo area asks the activity to pick an image, and the result
 * comes back through onResultUri. ImageProcessTask then downscales, rotates and saves the image
 * off the UI thread, shows a preview and uploads the file. The upload response fills imageUrl and
 * imagePath, and the confirm button will not submit until imageUrl is set. The key listener is
 * held only between onResume and onPause, and both back paths lead to goBack.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 实名认证
 *
 */
public class RealNameAuth extends BaseFragment implements MainActivity.ResultUriListener, MainActivity.KeyEventListener{

    public static final String TAG = RealNameAuth.class.getSimpleName();
	/**
	 * Static, so it is shared by all instances and persists between visits; goBack compares it
	 * against the tags of the screens that should simply be popped.
	 */
	public static String fromPage;
	private EditText nameInput,idCardInput;
	private Button confirmButton;
	private ClickHandler clickHandler = new ClickHandler();
	TextView iccidText;
	ImageView frontImage;
	/**
	 * Both are set only by uploadResultCallback from the server's upload reply, not from the local
	 * file; the local variables named imagePath in onResultUri and processImage shadow this field.
	 */
	String imageUrl,imagePath;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_fragment_realname_auth, container, false);
        return rootView;
    }

    @Override
	public void initView() {
		iccidText = (TextView) findViewById(R.id.tv_iccid);
		nameInput = (EditText) findViewById(R.id.et_name);
		idCardInput= (EditText) findViewById(R.id.et_idcard);
		frontImage = (ImageView) findViewById(R.id.img_add_first);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
		iccidText.getPaint().setFakeBoldText(true);
	}

    @Override
    public void initData() {
		// Prefills the name from the logged-in user's profile when one is stored, so the user can
		// submit without retyping it.
		String realName = getMActivity().getLoginBean().getChineseName();
		if(!TextUtils.isEmpty(realName)){
			nameInput.setText(realName);
		}
		// The reply is only logged and does not change anything on this screen.
		getMActivity().postRequest("/tbox/checkCardTypeServlet", new NavigationCallback(){
			@Override
			public void success(String json) {
				Logger.log(json);
			}
		});
    }

    @Override
    public void setListener() {
		frontImage.setOnClickListener(clickHandler);
        confirmButton.setOnClickListener(clickHandler);
        // Registers this fragment so the activity delivers the picked image to onResultUri.
        getMActivity().setResultListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("实名认证");
        initTitleLeft(null, clickHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity forwards key events here only while this fragment is resumed; onPause
        // clears the listener so a hidden screen never reacts.
        getMActivity().setKeyListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getMActivity().setKeyListener(null);
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_btn:
                    goBack();
                    break;
                case R.id.btn_confirm:
					// Checks run in order: name, then an ID of exactly 18 characters, then an
					// uploaded photo URL. The first failure shows a toast and returns without
					// sending anything; a 17-character ID is rejected even though it is non-empty.
					String chineseName = nameInput.getText().toString();
					String idCard = idCardInput.getText().toString();
					if(TextUtils.isEmpty(chineseName)){
						DialogUtils.showToast(getMActivity(), "请输入姓名");
						return;
					}
					if(TextUtils.isEmpty(idCard) || idCard.length()!= 18){
						DialogUtils.showToast(getMActivity(), "请输入18位身份证号码");
						return;
					}
					if(TextUtils.isEmpty(imageUrl)){
						Logger.log("请先选择身份证照片:url="+imageUrl);
						DialogUtils.showToast(getMActivity(), "请先选择身份证照片");
						return;
					}
					// This loading indicator is dismissed in uploadCallback when the reply
					// arrives.
					DialogUtils.showLoading(getMActivity());
					Map<String,String> params = new HashMap<String,String>();
					params.put("chineseName",chineseName);
					params.put("idCard",idCard);
					// Sends the server-side URL and path returned by the earlier upload, not a
					// local file path.
					params.put("img", imageUrl);
					params.put("path", imagePath);
					getMActivity().postRequestWithParams("/obd/saveFrontIdCardVerify",uploadCallback,params);
                    break;
				case R.id.img_add_first:
					// Passes request code 5 to the activity's picker; the chosen image returns
					// through onResultUri.
					getMActivity().pickImage(5);
					break;
                default:
                    break;
            }

        }
    }
	
	final void goBack() {
		// Pops the back stack only when the screen was opened from MoreMyInfo or
		// NotifyInformationDetail; with a null, empty or other fromPage, it jumps to Main instead.
		if (!TextUtils.isEmpty(fromPage)) {
			if (fromPage.equals(MoreMyInfo.TAG) || fromPage.equals(NotifyInformationDetail.TAG)) {
				getMActivity().onBackPressed();
				return;
			}
		} 
		getMActivity().showFragment(Main.class, Main.className,1, true);
	}
	
	public void showSubmittedDialog() {
		// The dialog cannot be cancelled and closes itself after 3000 ms; whether the button or
		// the timer dismisses it, the listener then opens Main.
		DialogUtils.newAlertBuilder(getMActivity()).setTitle("").setTitleVisible(false).setMessageVisible(true).setMessage("感谢您的配合，实名认证已经提交等待审核中，我们将在1个工作日内给您反馈。").setPositiveText("我知道了").setPositiveVisible(true).setNegativeVisible(false).setCancelable(false).dismissDelayed(3000).setOnDismissListener(new DialogInterface.OnDismissListener(){

			@Override
			public void onDismiss(DialogInterface dialog) {
                getMActivity().showFragment(Main.class,Main.className,1, true);		
			}
			
		}).show2();
	}
	
	@Override
	public void success(Map<String, String> map) {
		// Called with the parsed result of a successful submission, and only confirms the
		// submission to the user.
		RealNameAuth.this.showSubmittedDialog();
	}
	
	private NavigationCallback uploadCallback = new NavigationCallback() {
		
		@Override
		public void success(String json) {
			// Dismisses the loading shown by the confirm click before handing the reply to
			// handlerJson with no extra callback.
			DialogUtils.dismissLoading(getMActivity());
			handlerJson(json, null);
		}
	};
	
	/**
	 * Takes the request type, image path and rotation in degrees as strings, and returns
	 * "type,path" for the saved image, or null on failure.
	 */
	private class ImageProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return processImage(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			onImageReady(result);
		}
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the loading indicator is visible
			// while the image is decoded.
			DialogUtils.showLoading(RealNameAuth.this.getMActivity());
			super.onPreExecute();
		}

		// 参数: 请求类型, 图片路径, 旋转角度; 结果格式: "请求类型,处理后图片路径"
		protected String processImage(String...params) {
			String type = params[0];
			String imagePath = params[1];
			int degree = Integer.parseInt(params[2]);
			// Frees the image loader's in-memory cache before decoding to reduce memory pressure
			// while a large photo is loaded.
			ImageLoader.getInstance().clearMemoryCache();
			Bitmap bitmap = ImageUtils.decodeSampledBitmap(imagePath, 480, 800);
			String result = null;
			if (bitmap != null) {
				Bitmap resultBitmap = ImageUtils.rotateBitmap(bitmap, degree);
				if (resultBitmap != null) {
					// rotateBitmap may hand back the same instance; recycling is done only when a
					// new bitmap was produced, so the bitmap about to be saved is never freed.
					if(resultBitmap != bitmap) {
						bitmap.recycle();
					}
					File resultFile = ImageUtils.saveBitmap(resultBitmap);
					resultBitmap.recycle();
					// For example, type "0" and a saved file at /x/a.jpg give "0,/x/a.jpg".
					result = type + "," + resultFile.getPath();
				}
			}
			// Stays null when decoding or rotation returned null, and onImageReady then shows the
			// load-failure toast.
			return result;
		}

		protected void onImageReady(String result) {
            DialogUtils.dismissLoading(RealNameAuth.this.getMActivity());
            super.onPostExecute(result);
            if(result == null) {
            	DialogUtils.showToast(RealNameAuth.this.getMActivity(), "无法载入图片");
            } else {
        		// Splits the "type,path" string back into its parts: the request type first, then
        		// the saved path.
        		int type = Integer.parseInt(result.split(",")[0]);
        		String resultPath = result.split(",")[1];
            	ImageLoader ini = ImageLoader.getInstance();
            	switch(type) {
            	// Only type 0 shows the preview and starts the upload; any other type is processed
            	// but then ignored.
            	case 0:
            		frontImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        			ini.displayImage("file://" + resultPath, frontImage);
            		uploadFrontIdCard(resultPath);
            		break;
            	default:
            		break;
            	}
            }
		}
	
	}

	@Override
	public void onResultUri(int requestCode, Uri imageUri) {
		Log.e("TAG","照片处理");
		// Converts the picker's content URI into a file path; a path that does not exist ends with
		// a toast and no processing.
		String imagePath = FileUtils.getPathFromUri(imageUri, getMActivity());
		Logger.log("path = " + imagePath);
		File imageFile = new File(imagePath);
		if(!imageFile.exists()) {
			DialogUtils.showToast(getMActivity(), "文件不存在");
		} else {
			int degree = ImageUtils.readPictureDegree(imagePath);
			// The request code and degree are passed as strings and parsed back to ints in
			// processImage.
			new ImageProcessTask().execute(new String[]{requestCode + "", imagePath, degree + ""});
		}
	}

	public void uploadFrontIdCard(String path) {
		// This loading indicator is dismissed in uploadResultCallback on either success or error.
		DialogUtils.showLoading(getMActivity());
		File file = new File(path);
		// Uploads the processed file as a multipart part named "file".
		getMActivity().postRequestWithSingleFile("/obd/uploadUserFrontIdCardPhoto", new NavigationCallback(){
			@Override
			public void success(String json) {
				handlerJson(json, uploadResultCallback);
			}
		}, "file", file);
	}

	private JsResultCallback uploadResultCallback = new JsResultCallback(){
			@Override
			public void onSuccess(Map<String, String> map) {
				DialogUtils.dismissLoading(getMActivity());
				// The "data" entry is a JSON string holding url and path; if it fails to parse,
				// the error is logged and the earlier imageUrl and imagePath stay as they were.
				String url = map.get("data");
				if(!TextUtils.isEmpty(url)){
					try {
						JSONObject json = new JSONObject(url);
						imageUrl = json.getString("url");
						imagePath = json.getString("path");
						Logger.log("uploadIdCard:" + json.getString("url"));
					} catch (JSONException e) {
						Logger.log(e.toString());
					}
				} else {
					Logger.log(map.toString());
				}
			}

			@Override
			public void onError(Map<String, String> map) {
				DialogUtils.dismissLoading(getMActivity());
				// Shows the server's message so the user can pick another photo.
				DialogUtils.showToast(getMActivity(), map.get("message"));
			}
	};

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
		// Every forwarded key event goes back, whatever its keyCode.
		goBack();
	}
	
}
