/*
 * A driving-recorder screen that asks the device for a remote photo or video and pages through the
 * recorded media. initData checks that a device is bound before sending the first request. A tap
 * on a row sends a down command whose type is kept in requestType, so success() can word the tip
 * dialog. Pull-down refresh and pull-up load-more listeners are built around this fragment.
 * loadRecords keeps pageNum and reads mediaItems to build paged media-list requests. Several
 * request callbacks also share the package-visible fields.
 */
package com.telnelix.obd.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.DrivingRecordBean;
import com.telnelix.obd.customView.refresh.PullToRefreshView;
import com.telnelix.obd.ui.adapter.DrivingRecordAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.NoEnterDialog;
import com.telnelix.obd.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DrivingRecord extends BaseFragment implements OnClickListener{

	public static final String TAG = DrivingRecord.class.getSimpleName();
	private ImageView backButton;
	private LinearLayout remotePhotoLayout;
	private LinearLayout remoteVideoLayout;
	LinearLayout emptyView;
	TextView photoNumText;
	TextView videoNumText;
	ListView recordList;
	private int requestType;
	DrivingRecordAdapter recordAdapter;  
	PullToRefreshView refreshView;
	/**
	 * The current page, starting at 1. loadRecords resets it on refresh and advances it on
	 * load-more.
	 */
	int pageNum = 1;
	Dialog tipDialog;
	
	ArrayList<DrivingRecordBean.MediaItem> mediaItems = new ArrayList<DrivingRecordBean.MediaItem>();
	

	Boolean loading = false;
	private NavigationCallback remoteControlListener = new DrivingRecordCallback(this);
	JsResultCallback mediaListCallback = new DrivingRecordResultListener(this);
	private NavigationCallback mediaListListener = new DrivingRecordPageCallback(this);
	JsResultCallback downCmdCallback = new DrivingRecordListResultListener(this);
	private NavigationCallback downCmdListener = new DrivingRecordCmdCallback(this);
	private NoEnterDialog popup;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView =(View) inflater.inflate(R.layout.fragment_driving_record,container,false);   
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		initTitle("行车记录仪");
		initTitleLeft();
		initTitleRight(R.drawable.imv_setting, new DrivingRecordSettingClickListener(this));
	}
	@Override
	public void initView(){
		backButton = (ImageView)rootView.findViewById(R.id.left_btn);                                   
		remotePhotoLayout = (LinearLayout)rootView.findViewById(R.id.ll_remote_photo);                 
		remoteVideoLayout = (LinearLayout)rootView.findViewById(R.id.ll_remote_video);                 
		emptyView =  (LinearLayout)rootView.findViewById(R.id.ll_empty_view);
		photoNumText = (TextView)rootView.findViewById(R.id.tv_photo_num);                              
		videoNumText = (TextView)rootView.findViewById(R.id.tv_video_num);                              
		recordList = (ListView) rootView.findViewById(R.id.lv_record);     
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refreshView);                              
 
	}
	@Override
	public void initData(){
		// Without a bound device, a dialog is shown and no request is sent.
		if (!isBindDevice()) {   
			showBindDeviceDialog();
			return;   
		}
		getMActivity().postRequest("/tbox/remoteControlSwitch",remoteControlListener);
		
	}
	
	final void onDeviceNotSupported() {  
		showDeviceNotSupportDialog();
	}
	void loadRecords(boolean refresh){                    
		
		// Refresh restarts at page 1 and load-more moves to the next page. For example, after
		// pages 1 and 2 a load-more sends pageNum 3.
		if(refresh){
			pageNum = 1;
		}else{
			pageNum ++;
		}
		DialogUtils.showLoading(getMActivity());
		Map<String, String> params =new HashMap<String, String>();  
		params.put("pageNum",pageNum+"");
		// Each page asks for 5 items.
		params.put("pageSize","5");                                 
		// Load-more also sends the id of the last loaded item as lastId. mediaItems must therefore
		// not be empty when refresh is false, or get(-1) throws.
		if(!refresh){
			params.put("lastId",mediaItems.get(mediaItems.size()-1).getId()); 
		}
		getMActivity().postRequestWithParams("/tbox/getMediaList", mediaListListener, params);
	
	}
	@Override
	public void setListener(){
		remotePhotoLayout.setOnClickListener(this);
		remoteVideoLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new DrivingRecordRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new DrivingRecordLoadMoreListener(this));
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.left_btn:
			getMActivity().finish();
			break;
		case R.id.ll_remote_photo:
			requestDownCmd(0);
			break;
		case R.id.ll_remote_video:
			requestDownCmd(1);
			break;
		default:
			break;
		}
	}
	

	
	private void requestDownCmd(int type) {
		// Stored before the request so success() can choose the photo or video wording once it
		// answers.
		requestType = type;
		
		DialogUtils.showLoading(getMActivity());
		Map<String, String> params = new HashMap<String, String>();
		// Type 0, from the photo row, sends cmdType "01". Any other type, here the video row's 1,
		// sends "02".
		if(type==0){
			params.put("cmdType", "01");
		}else{
			params.put("cmdType", "02");
		}
		getMActivity().postRequestWithParams("/tbox/downCmd", downCmdListener,params);
	}

	@Override
	public void success(Map<String, String> result) {
		// requestType 0 gives the photo message, and anything else gives the video message.
		if(requestType==0){
			showTipDialog(0) ;
		}else{
			showTipDialog(1) ;
		}
			
		
	}

	private void showTipDialog(int type) {
		tipDialog = new Dialog(getMActivity(),R.style.Dialog);
		tipDialog.setContentView(R.layout.driving_record_dialog);
        Window window = tipDialog.getWindow();
        TextView text = (TextView) tipDialog.findViewById(R.id.tv_text);
        if(type==0){
		text.setText("收到照片后会第一时间通知你!");
        }else{
        	text.setText("收到视频后会第一时间通知你!");	
        }
        window.setGravity(Gravity.CENTER);
        // Touching outside cannot close the dialog. The task posted below runs 3000 ms later with
        // this fragment.
        tipDialog.setCanceledOnTouchOutside(false);                     
        tipDialog.show();
        new Handler().postDelayed(new DrivingRecordDialogTask(this),3000);	
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)  
	  
    {  
		    // Back dismisses the popup if it is showing and then pops the fragment back stack. The
		    // method returns true for every key code, so all keys count as handled.
		    if(keyCode == KeyEvent.KEYCODE_BACK){                               
		    	Log.d("Fragmet事件", "OK");                                        
		    	if(popup!=null&&popup.isShowing()){                               
		            popup.dismiss();                                            
		    	}                                                                 
		    	this.getFragmentManager().popBackStack();                       
		    }                                                                 
    	return true;  
    }  
	
	
}
