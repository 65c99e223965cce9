/*
 * Shows the maintenance points saved under mapMaintenanceJson and lets the user send one to the
 * vehicle through an animated confirm-and-send flow. Tapping a row snapshots it, flies the
 * snapshot toward the title bar, hides the row and asks for confirmation. Confirming posts the
 * point to /tbox/navi, and naviCallback fills the result panel with success or failure content,
 * which flyBitmap's end listener reveals. The isSending flag spans the whole flow: it blocks
 * further taps until a cancel, a keyBack action or the success panel's button resets the views. A
 * fling on the list animates the car image container's height.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.customView.ArowImageView;
import com.telnelix.obd.customView.ArrowCallback;
import com.telnelix.obd.customView.FlipListView;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceLocationListCar extends BaseFragment implements OnClickListener, ArrowCallback {
    
    public static final String TAG = MaintenanceLocationListCar.class.getSimpleName();

    /**
     * Refilled in place by initData and read by position from PoiAdapter and its call listeners.
     */
    List<MaintenanceLocationBean> locations = new ArrayList<MaintenanceLocationBean>();
    private BaseAdapter adapter;
    
    RelativeLayout searchListLayout, sendResultLayout;
    private ImageView resultImage, resultIcon;
    private TextView resultText, resultTipText;
    private Button confirmButton;
    private ImageButton backButton;

    FlipListView listView;
    
    /**
     * The point and row of the current send. selectedLocation comes from the row's tag and is
     * reused by a resend, and selectedView is made visible again on every reset.
     */
    MaintenanceLocationBean selectedLocation;
    View selectedView;
    
    RelativeLayout titleBar;
    TextView upTipText;
    ImageView carImage; 
    ImageView arrowImage;
    ImageView flyImage;
    ProgressBar progressBar;

    RelativeLayout carImageContainer;
    private RelativeLayout.LayoutParams containerParams;
    
    private String sendingText = "发送中...";
    /**
     * True from a row tap until the flow is reset. While it is true, row taps are ignored and the
     * flight's end shows the result panel. A failed send leaves it true so the resend button works
     * on the same point.
     */
    boolean isSending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        this.rootView = inflater.inflate(R.layout.fragment_park_list_car, container, false);
        return rootView;
    }

    @Override
    public void initView() {

        searchListLayout = (RelativeLayout) findViewById(R.id.rl_poi_search_list);
        sendResultLayout = (RelativeLayout) findViewById(R.id.rl_send_result);
        
        resultImage = (ImageView) findViewById(R.id.iv_result);
        resultIcon = (ImageView) findViewById(R.id.iv_result_icon);

        resultText = (TextView) findViewById(R.id.tv_result);
        resultTipText = (TextView) findViewById(R.id.tv_result_tip);
        upTipText = (TextView) findViewById(R.id.tv_up_tip);
        
        confirmButton = (Button) findViewById(R.id.btn_poi_conform);
        backButton = (ImageButton) findViewById(R.id.left_btn);
        listView = (FlipListView) findViewById(R.id.lv_poi_search_list);
        flyImage = (ImageView) findViewById(R.id.viewHoder);
        carImageContainer = (RelativeLayout) findViewById(R.id.carImgCon);
        titleBar = (RelativeLayout) findViewById(R.id.cstm_title);
        carImage = (ImageView) findViewById(R.id.ivCar);
        arrowImage = (ArowImageView) findViewById(R.id.ivArrow);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        
        adapter = new PoiAdapter(getMActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // Ignores taps while a send is in progress, so only one row is in flight and
                // selectedLocation cannot change under a pending request.
                if(isSending) {
                    return;
                }
                isSending = true;
                selectedView = view;
                // The flight starts before the dialog, so the row is already hidden when the user
                // confirms or cancels; the cancel path restores it.
                startFlyAnimation(view);
                // Reads the bean PoiAdapter stored under the address view's id, not the holder
                // kept in the plain tag.
                selectedLocation = (MaintenanceLocationBean) view.getTag(R.id.txv_station_addr);
                showConfirmDialog();
            }
        });
        listView.setFlingListener(new FlipListView.OnFlingListener() {

            @Override
            public void onTouch(float startY) {
                // The touch position is truncated to an int and used as the container's target
                // height.
                animateContainerHeight((int) startY);
            }
        });
        
    }
    
    @Override
    public void initData() {
        // Parse errors are swallowed and the list is cleared either way, so missing or malformed
        // stored JSON leaves an empty list rather than old rows.
        String locationsJson = LocalDataStore.getString(getMActivity(), "local_data", "mapMaintenanceJson");
        List<MaintenanceLocationBean> locations = null;
        try {
            locations = JsonUtils.parseList(locationsJson, ArrayList.class, MaintenanceLocationBean.class);
        } catch (Exception e) {
        }
        this.locations.clear();
        if(!ListUtils.isEmpty(locations)) {
            this.locations.addAll(locations);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
    }
    
    SoundPool soundPool;
    int soundId;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is created in onActivityCreated; unloading and releasing it here frees the
        // loaded sound along with the fragment.
        soundPool.unload(soundId);
        soundPool.release();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");

        initTitle("维修点");
        initTitleLeft();
        // Set after initTitleLeft so this fragment's onClick, which calls onBackPressed, replaces
        // any listener that call attached; a view keeps only its last click listener.
        backButton.setOnClickListener(this);
        initTitleRight(R.drawable.imb_travel_map_selecter, this);
        
        // Pool for up to 10 simultaneous streams on the system audio stream; the loaded id is kept
        // so onDestroy can unload it.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(getMActivity(), R.raw.souku, 0);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                getMActivity().showFragment(MaintenanceLocationCar.class, MaintenanceLocationCar.TAG, 1, true);
                break;
            case R.id.left_btn:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }

    }
    
    @Override
    public void flyBitmap(Bitmap bitmap) {

        // The tip and arrow are hidden while the snapshot flies. The reset paths bring them back,
        // and the arrow also returns through showArrow and the end of the container animation.
        upTipText.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.INVISIBLE);
        flyImage.setImageBitmap(bitmap);
        flyImage.setVisibility(View.VISIBLE);

        // The layout params still carry the topMargin set by startFlyAnimation, so translating by
        // minus that margin cancels the offset and moves the image up by the row's distance from
        // the title bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flyImage
                .getLayoutParams();
        AnimatorSet set = new AnimatorSet();
        set.play(
        // Moves up to the title bar while spinning, fading and shrinking
        ObjectAnimator.ofFloat(flyImage, "translationY", 0, -layoutParams.topMargin)).with(
                ObjectAnimator.ofFloat(flyImage, "rotation", 0, 180f)).with(
                        ObjectAnimator.ofFloat(flyImage, "alpha", 1f, 0.1f)).with(
                                ObjectAnimator.ofFloat(flyImage, "scaleX", 1f, 0.05f)).with(
                                        ObjectAnimator.ofFloat(flyImage, "scaleY", 1f, 0.05f));
        set.setDuration(1000);
        set.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // The result panel appears when the flight ends, unless the flow was reset meanwhile,
            // whatever the send reply; the reply only fills in the panel's texts and button.
            @Override
            public void onAnimationEnd(Animator animation) {
                flyImage.setVisibility(View.GONE);
                if (isSending) {
                    sendResultLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.start();
    }
    
    @Override
    public void showArrow() {
        arrowImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideArrow() {
        arrowImage.setVisibility(View.INVISIBLE);
    }
    
    private void animateContainerHeight(int height) {
        final RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) carImageContainer
                .getLayoutParams();
        // Animates from the current measured height to the target over 500 ms, writing each value
        // into the shared layout params. For example, 300 to 120 shrinks the container step by
        // step, and the arrow reappears at the end.
        ValueAnimator anim = ValueAnimator.ofInt(carImageContainer.getHeight(), height);
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                containerLayoutParams.height = (Integer) animation.getAnimatedValue();
                carImageContainer.setLayoutParams(containerLayoutParams);
            }
        });
        anim.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                arrowImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        anim.start();
    }
    
    /**
     * Snapshots a view through its drawing cache, temporarily forcing caching on and a transparent
     * background, then restores both settings; returns null if no cache can be built.
     */
    public static Bitmap captureViewBitmap(View view) {

        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent for the
        // duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built with another background colour would not match the transparent setting, so
        // it is discarded before rebuilding.
        if (color != 0) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();

        Bitmap cacheBitmap = view.getDrawingCache();

        if (cacheBitmap == null) {
            return null;
        }

        // The copy is needed because the cache bitmap is destroyed on the next line; the caller
        // gets an independent bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }
    
    class PoiViewHolder {

        TextView indexText, nameText, addressText, distanceText;
        ImageView callImage;
    }

    class PoiAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public PoiAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public Object getItem(int position) {
            return locations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PoiViewHolder holder = null;
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.fragment_maintenance_pager_car, parent, false);

                holder = new PoiViewHolder();
                
                holder.indexText = (TextView) convertView.findViewById(R.id.tv_poi_index);
                holder.nameText = (TextView) convertView.findViewById(R.id.txv_park_station);
                holder.addressText = (TextView) convertView.findViewById(R.id.txv_station_addr);
                holder.distanceText = (TextView) convertView.findViewById(R.id.txv_station_dis);
                holder.callImage = (ImageView) convertView.findViewById(R.id.img_call);
                
                convertView.setTag(holder);
            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }

            if (locations != null && locations.size() > position) {

                // Labels are one-based, e.g. position 2 shows "3. ". A distance of 350 is shown as
                // 大约距离350米.
                holder.indexText.setText((position + 1) + ". ");
                holder.nameText.setText(locations.get(position).getName());
                holder.addressText.setText(locations.get(position).getAddress());
                holder.distanceText.setText("大约距离" + locations.get(position).getDistance() + "米");

                convertView.setTag(holder);
                // The bean stored under this key is what the item click reads back as
                // selectedLocation, so it is rewritten on every bind of a recycled row.
                convertView.setTag(R.id.txv_station_addr, locations.get(position));
                
                OnClickListener callListener = new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The station is looked up by the captured position when tapped, so it
                        // reflects the list contents at click time, not at bind time.
                        MaintenanceLocationBean station = locations.get(position);
                        if (station != null) {

                            if (TextUtils.isEmpty(station.getPhone())) {
                                Toast.makeText(getMActivity(), "没有电话号码", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + station.getPhone());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                };

                holder.callImage.setOnClickListener(callListener);
            }

            return convertView;
        }
    }
    
    /**
     * Fills the result panel for a successful send. Its button restores the list, the hidden row
     * and the header images, and clears isSending so another point can be sent.
     */
    final void showSendSuccess() {
        resultImage.setImageResource(R.drawable.imv_send_success_icon);
        resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
        resultText.setText(getString(R.string.tv_send_result_succ));
        resultTipText.setText(getString(R.string.tv_send_result_succ_tip));
        confirmButton.setText(getString(R.string.btn_poi_confirm));
        resultText.setTextColor(getResources().getColor(R.color.green));

        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                searchListLayout.setVisibility(View.VISIBLE);
                sendResultLayout.setVisibility(View.GONE);
                isSending = false;
                if (selectedView != null) {
                    selectedView.setVisibility(View.VISIBLE);
                }
                flyImage.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
                upTipText.setVisibility(View.VISIBLE);
                carImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the result panel for a failed send. Its button resends the same selectedLocation
     * without clearing isSending, so row taps stay blocked until the flow is reset.
     */
    final void showSendFailure() {
        resultImage.setImageResource(R.drawable.imv_send_failture_icon);
        resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
        resultText.setText(getString(R.string.tv_send_result_fail));
        resultTipText.setText(getString(R.string.tv_send_result_fail_tip));
        confirmButton.setText(getString(R.string.btn_poi_resend));
        resultText.setTextColor(getResources().getColor(com.quavitec.android.R.color.black));
        
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateToLocation();
            }
        });
    }
    
    final void navigateToLocation() {
        
        // Does nothing when no point is selected; otherwise it shows the sending tip, which
        // naviCallback's onFinish and failure dismiss.
        if(selectedLocation != null) {
            DialogUtils.showCustomTip(getMActivity(), sendingText);
            Map<String, String> params = new HashMap<String, String>();
            params.put("lon", selectedLocation.getLongitude());
            params.put("lat", selectedLocation.getLatitude());
            params.put("address", selectedLocation.getAddress());
            params.put("name", selectedLocation.getName());
            getMActivity().postRequestWithParams("/tbox/navi", naviCallback, params);
        }
    }
    
    private NavigationCallback naviCallback = new NavigationCallback() {

        @Override
        public void onFinish() {
            DialogUtils.dismissCustomTip(getMActivity());
        }

        @Override
        public void failure(String message) {
            DialogUtils.dismissCustomTip(getMActivity());
            showSendFailure();
        }

        @Override
        public void success(String json) {

            Map<String, String> response = JsonUtils.parseMap(json);

            // Any code other than 200 is handled like a transport failure and shows the failure
            // panel with its resend button.
            String code = response.get("code");
            if ("200".equals(code)) {

                showSendSuccess();
            } else {
                showSendFailure();
            }
        }
    };
    
    /**
     * A keyBack action resets the send flow the same way as the dialog's cancel button; any other
     * method name is ignored.
     */
    JsResultCallback actionCallback = new JsResultCallback() {
        
        @Override
        public void onSuccess(Map<String, String> response) {
            String methodName = response.get("methodName");
            if("keyBack".equals(methodName)) {
                isSending = false;
                if (selectedView != null) {
                    selectedView.setVisibility(View.VISIBLE);
                }
                flyImage.setVisibility(View.GONE);
                sendResultLayout.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
                upTipText.setVisibility(View.VISIBLE);
                carImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Map<String, String> response) {
        }
    };
    
    /**
     * Confirming sends the selected point. Cancelling undoes the tap by clearing isSending,
     * showing the row again and hiding the flying image and result panel, so flyBitmap's end
     * listener will not reveal the panel.
     */
    protected void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage("是否确定下发该地点?");
        builder.setTitle("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                navigateToLocation();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isSending = false;
                if (selectedView != null) {
                    selectedView.setVisibility(View.VISIBLE);
                }
                flyImage.setVisibility(View.GONE);
                sendResultLayout.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
                upTipText.setVisibility(View.VISIBLE);
                carImage.setVisibility(View.VISIBLE);
            }
        });

        builder.create().show();
    }
    
    final void startFlyAnimation(View view) {
        // The fly image's top margin becomes the row's screen offset below the title bar, so the
        // snapshot starts over the row. For example, a row at y 640 and a title bar at y 80 give
        // 560.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int topMargin = location[1];
        titleBar.getLocationOnScreen(location);
        topMargin = topMargin - location[1];
        RelativeLayout.LayoutParams flyLayoutParams = (RelativeLayout.LayoutParams) flyImage.getLayoutParams();
        flyLayoutParams.topMargin = topMargin;
        flyImage.setLayoutParams(flyLayoutParams);
        // The row is captured first and hidden only after the flight starts, so the moving copy
        // takes its place on screen.
        Bitmap bitmap = captureViewBitmap(view);
        flyBitmap(bitmap);
        view.setVisibility(View.INVISIBLE);
    }
}
