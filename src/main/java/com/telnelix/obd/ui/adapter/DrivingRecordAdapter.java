/*
 * Feeds a list of photo and video records into a ListView and tracks a download state for each
 * URL. getView builds or reuses one row per position and keys that row's download icon, finish
 * text and state by the item's image URL (type "1") or video URL (others); it may also start
 * downloads itself. startDownload gets a task from the download manager and attaches a
 * DownloadCallback, whose runnables update the row, the states map and the recorder_path store,
 * then call showDownloadDialog. The click listeners and runnables in this package read and write
 * its package-private fields directly.
 */
package com.telnelix.obd.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitec.android.util.FileUtil;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.DrivingRecordBean;
import com.telnelix.obd.ui.DrivingRecord;
import com.telnelix.obd.utils.FileNameUtils;
import com.telnelix.obd.utils.download.core.DownloadManager;
import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;
import com.telnelix.obd.utils.download.core.manager.net.NetworkUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lint warning is suppressed because viewCache is a HashMap keyed by Integer.
 */
@SuppressLint("UseSparseArrays")
public class DrivingRecordAdapter extends BaseAdapter {
    MainActivity activity;
    Intent intent;
    /**
     * URL to that row's download icon, refreshed on every getView so DownloadClickListener finds
     * the current view.
     */
    HashMap<String, Object> downloadIcons = new HashMap<>();

    /**
     * URL to that row's finish/progress text, filled alongside downloadIcons.
     */
    HashMap<String, Object> finishTexts = new HashMap<>();
    private Long time;
    /**
     * URL to one of idleState, downloadingState or doneState. An absent entry means getView has
     * not yet bound that URL.
     */
    HashMap<String, Integer> states = new HashMap<>();
    /**
     * State of the row currently being bound, held in a field and overwritten on each getView.
     */
    private Integer state;
    private String currentUrl;
    /**
     * Handle from the latest startDownload call only; earlier handles are not kept.
     */
    private TaskHandle downloadTask;
    /**
     * 记录列表条目状态
     */
    private int idleState = 10000;
    /**
     * The three state codes only need to differ from one another; they are compared by value from
     * the states map.
     */
    int downloadingState = 10001;
    int doneState = 10002;
    /**
     * After setItems this is the caller's list itself, not a copy.
     */
    ArrayList<DrivingRecordBean.MediaItem> mediaItems = new ArrayList<>();
    /**
     * Holder of the most recently bound row, reassigned on each getView.
     */
    MediaViewHolder holder;
    /**
     * URL to whether download was clicked; setItems resets each listed URL to false.
     */
    HashMap<String, Boolean> downloadedFlags = new HashMap<>();
    private String url;
    /**
     * Position to inflated row. Entries are never removed, and convertView is ignored, so each
     * position keeps its own view and holder.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();
    private DrivingRecord fragment;
    /**
     * The only dialog tracked; showDownloadDialog won't open another while this one is showing.
     */
    Dialog downloadDialog;

    /**
     * The context must be a MainActivity, or the cast throws ClassCastException. The fragment may
     * be null; showDownloadDialog then never shows.
     */
    public DrivingRecordAdapter(Context context, DrivingRecord d) {
        activity = (MainActivity) context;
        fragment = d;

    }

    /**
     * Keeps the given list and marks each item's URL as not downloaded, using the image URL for
     * type "1" and the video URL otherwise, then refreshes the list. The states map and the view
     * cache are left as they are.
     */
    public void setItems(ArrayList<DrivingRecordBean.MediaItem> items) {
        this.mediaItems = items;
        for (int i = 0; i < mediaItems.size(); i++) {
            DrivingRecordBean.MediaItem mediaItem = mediaItems.get(i);
            if (mediaItem.getMediaType().equals("1")) {
                url = mediaItem.getImageUrl();
            } else {
                url = mediaItem.getVideoUrl();
            }
            downloadedFlags.put(url, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mediaItems == null ? 0 : mediaItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position - 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (viewCache.get(position) == null) {
            holder = new MediaViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_driving_record, null);
            holder.icon = (ImageView) view.findViewById(R.id.item_record_icon);
            holder.timeText = (TextView) view.findViewById(R.id.tv_record_time);
            holder.downloadIcon = (ImageView) view.findViewById(R.id.iv_download_icon);
            holder.downloadFinish = (TextView) view.findViewById(R.id.tv_download_finish);
            holder.photo = (ImageView) view.findViewById(R.id.iv_record_photo);
            holder.playIcon = (ImageView) view.findViewById(R.id.iv_vedio_play);
            viewCache.put(position, view);
            view.setTag(holder);
        } else {
            view = viewCache.get(position);
            holder = (MediaViewHolder) view.getTag();
        }
        // Only the first row shows the top line.
        if (position == 0) {
            view.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.top_line).setVisibility(View.GONE);
        }

        final String imgUrl = mediaItems.get(position).getImageUrl();
        final String videoUrl = mediaItems.get(position).getVideoUrl();
        String mediaType = mediaItems.get(position).getMediaType();
        String createTime = mediaItems.get(position).getCreateTime();
        holder.timeText.setText(createTime);
        // The preview always loads from the image URL, video rows included.
        activity.getImageCache().displayImage(imgUrl, holder.photo);
        if (mediaType.equals("1")) {
            holder.icon.setBackgroundResource(R.drawable.record_camera_icon);
            holder.playIcon.setVisibility(View.GONE);
            holder.downloadIcon.setTag(imgUrl);
            downloadIcons.put(imgUrl, holder.downloadIcon);
            finishTexts.put(imgUrl, holder.downloadFinish);
            state = states.get(imgUrl);
        } else {
            // 视频
            holder.icon.setBackgroundResource(R.drawable.record_vedio_icon);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.downloadIcon.setTag(videoUrl);
            downloadIcons.put(videoUrl, holder.downloadIcon);
            finishTexts.put(videoUrl, holder.downloadFinish);
            state = states.get(videoUrl);
        }
        // 条目没有状态,给其设置一个闲置的状态
        if (state == null) {
            if (mediaType.equals("1")) {
                states.put(mediaItems.get(position).getImageUrl(), idleState);
                state = states.get(mediaItems.get(position).getImageUrl());
            } else {
                states.put(mediaItems.get(position).getVideoUrl(), idleState);
                state = states.get(mediaItems.get(position).getVideoUrl());
            }
        }
        if (mediaType.equals("1")) {
            currentUrl = mediaItems.get(position).getImageUrl();
        } else {
            currentUrl = mediaItems.get(position).getVideoUrl();
        }

        // 若为记录的保存条目且本地文件不存在，则自动下载
        String isSaveClick = LocalDataStore.getString(activity, "local_data", "isSaveClick", "");

        if (isSaveClick.equals(currentUrl)) {
            String newImg_path = LocalDataStore.getString(activity, "recorder_path", FileNameUtils.getFileName(currentUrl), "");
            if (!new File(newImg_path).exists()) {
                startDownload(mediaItems.get(position), (currentUrl), holder.downloadFinish, holder.downloadIcon);
            }
        }

        // A row still marked downloading calls startDownload again on every bind while the network
        // is up; with no network it shows the download icon but leaves the state as downloading.
        if (state != null && doneState == state) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadFinish.setVisibility(View.VISIBLE);
            holder.downloadFinish.setText("已下载");

        } else if (state != null && idleState == state) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadFinish.setVisibility(View.GONE);
        } else if (state != null && downloadingState == state) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.downloadFinish.setVisibility(View.GONE);

            } else {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.downloadFinish.setVisibility(View.VISIBLE);
                startDownload(mediaItems.get(position), (currentUrl), holder.downloadFinish, holder.downloadIcon);
            }

        }
        // 判断当前的url是否有对应的文件,有直接显示已下载
        if (currentUrl != null) {
            String newImg_path = LocalDataStore.getString(activity, "recorder_path", FileNameUtils.getFileName(currentUrl), "");
            if (new File(newImg_path).exists()) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.downloadFinish.setVisibility(View.VISIBLE);
                holder.downloadFinish.setText("已下载");
            }

        }
                /*
                 * 自定义OnClick事件
				 */
        holder.downloadIcon.setOnClickListener(new DownloadClickListener(this, position));

                // Each listener captures this position and is recreated on every bind.
                holder.playIcon.setOnClickListener(new VideoClickListener(this, position));
                holder.photo.setOnClickListener(new MediaClickListener(this, position));

        return view;
    }

    /**
     * Shows 0% in place of the icon and marks the URL downloading before any task exists, which
     * SuccessRunnable relies on. The name comes from the creation time parsed as yyyy-MM-dd
     * HH:mm:ss into epoch milliseconds. Photos call getTask with "image" and
     * FileUtil.appendJpgExtension of that number. Videos call it with "video/" plus
     * FileUtil.plainName of it, and that plain name plus ".mp4".
     */
    final void startDownload(DrivingRecordBean.MediaItem mediaItem, String url, final TextView textView,
                                    final ImageView imageView) {

        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText("0%");
        states.put(url, downloadingState);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // On a parse failure, time keeps the value from the previous call.
            time = format.parse(mediaItem.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (mediaItem.getMediaType().equals("1")) {
            // 照片
            downloadTask = DownloadManager.getInstance()
                    .getTask(url, "image", FileUtil.appendJpgExtension("" + time));

        } else {
            // 视频
            downloadTask = DownloadManager.getInstance()
                    .getTask(url, "video/" + FileUtil.plainName(String.valueOf(time)),
                             FileUtil.plainName(time + "") + ".mp4");
        }

        // The callback holds these exact views, so progress goes to the views bound when this
        // download began.
        downloadTask.setListener(new DownloadCallback(this, imageView, textView, url));

    }

    /**
     * 显示下载提示弹框
     */
    final void showDownloadDialog() {
        // Opens a dialog only while the fragment is attached and not being removed, the activity
        // is neither destroyed nor finishing, and no earlier dialog is showing, so repeated
        // successes don't stack dialogs.
        if (fragment != null && fragment.isAdded() && !fragment.isRemoving() && activity != null
                && !activity.isDestroyed() && !activity.isFinishing()
                && (downloadDialog == null || !downloadDialog.isShowing())) {
            downloadDialog = new Dialog(activity, R.style.Dialog);
            downloadDialog.setContentView(R.layout.driving_record_download_success);
            downloadDialog.getWindow().setGravity(Gravity.CENTER);
            // Tapping outside doesn't close it.
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();
            // The Handler binds to the calling thread's looper, which is the UI thread when called
            // from SuccessRunnable; it dismisses the dialog after 3000 ms.
            new Handler().postDelayed(new DismissDialogRunnable(this), 3 * 1000);
        }

    }

    /**
     * Views of one cached row, stored as that row view's tag.
     */
    class MediaViewHolder {
        ImageView icon;
        TextView timeText;
        ImageView downloadIcon;
        TextView downloadFinish;
        ImageView photo;
        ImageView playIcon;
        View rootView;
    }
}
