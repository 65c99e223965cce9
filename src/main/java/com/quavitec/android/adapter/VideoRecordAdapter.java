/*
 * Feeds a ListView with one row per recorded-video entry in the app's video directory, with each
 * entry treated as a folder: its size is computed over the folder, and a file listed inside it
 * becomes the row's thumbnail. The date, the time and a ".mp4" label come from formatting the
 * entry's full name. Row recycling, edit-mode selection icons read from checkedStates, and
 * thumbnail loading work as in ImageRecordAdapter. It uses VideoRecordCallback as displayer and a
 * new VideoRecordLoadListener per request.
 */
package com.quavitec.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavitec.android.R;
import com.quavitec.android.util.DefaultTitles;
import com.quavitec.android.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoRecordAdapter extends BaseAdapter {
	/**
	 * Holds the video directory path; each entry lives at this path plus "/" plus its name.
	 */
	private String imagePath;
	private List<String> fileNames;
	private Context context;

	private boolean editMode;

	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;

	private LayoutInflater inflater;
	/**
	 * Parallel to fileNames by index; while empty, every row shows the unchecked icon, otherwise
	 * it needs an entry for each position shown.
	 */
	public ArrayList<Boolean> checkedStates;

	public VideoRecordAdapter(Context context, List<String> objects,
			boolean editMode) {
		imagePath = FileUtil.getVideoDir(context).getPath();
		this.context = context;
		fileNames = objects;
		this.editMode = editMode;
		inflater = LayoutInflater.from(context);
		checkedStates = new ArrayList<Boolean>();
		// Caches in memory and on disk; an empty URI or a failed load shows imv_image_default.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading((Drawable) null)
				.showImageForEmptyUri(R.drawable.imv_image_default)
				.showImageOnFail(R.drawable.imv_image_default)
				.displayer(new VideoRecordCallback(this)).cacheInMemory(true)
				.cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoRecordHolder holder = null;
		View view;
		// Only a new row looks up its child views; a recycled row reuses the holder stored in its
		// tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.record_list_item_layout, null);
			holder = new VideoRecordHolder();
			holder.editIcon = (ImageView) view.findViewById(R.id.iv_edit);
			holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_size);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (VideoRecordHolder) view.getTag();
		}

		if (editMode) {
			holder.editIcon.setVisibility(View.VISIBLE);
			if (checkedStates != null && checkedStates.size() > 0) {
				if (checkedStates.get(position)) {
					holder.editIcon.setImageResource(R.drawable.imv_rb_f);
				} else {
					holder.editIcon.setImageResource(R.drawable.imv_rb);
				}
			} else {
				holder.editIcon.setImageResource(R.drawable.imv_rb);
			}
		} else {
			holder.editIcon.setVisibility(View.GONE);
		}

		String fileNametmp = fileNames.get(position);
		// Unlike ImageRecordAdapter, the whole name goes to formatDate with nothing stripped.
		holder.nameView.setText(DefaultTitles.formatDate(fileNametmp,
				"yyyy-MM-dd") + ".mp4");

		File videoFile = new File(imagePath + "/" + fileNames.get(position));
		if (videoFile.exists()) {
			long size = FileUtil.getDirSizeKb(videoFile);
			// Example: 1536 KB gives 1536/1024 = 1 before rounding, shown as "1M"; 700 KB shows
			// "700KB".
			if (size >= 1024) {
				Log.e("==size====", String.valueOf(Math.round(size / 1024)));
				holder.sizeView.setText(String.valueOf(Math.round(size / 1024))
						+ "M");
			} else {
				holder.sizeView.setText(String.valueOf(size) + "KB");
			}

			// The first file in the record's folder serves as its thumbnail.
			if (videoFile.list().length > 0) {
				String imgPath = "file://" + imagePath + "/" + fileNames.get(position) + "/"
						+ videoFile.list()[0];
				loadImage(imgPath, holder.icon);

			}

		}

		holder.timeView.setText(DefaultTitles.formatDate(fileNametmp,
				"HH:mm:ss"));

		view.setTag(holder);

		// The keyed tag lets code holding only the row view read its entry name.
		view.setTag(R.id.iv_edit, fileNames.get(position));
		return view;
	}

	@Override
	public int getCount() {
		return fileNames.size();
	}

	@Override
	public Object getItem(int position) {
		return fileNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class VideoRecordHolder {
		ImageView editIcon = null;
		ImageView icon = null;
		TextView nameView = null;
		TextView timeView = null;
		TextView sizeView = null;
	}

	/**
	 * Only stores the flag; rows change once the list redraws.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	protected void loadImage(String url, final ImageView imageView) {
		// Skips the request when the view's tag already equals this URL; the click listener is
		// attached either way.
		if (!url.equals(imageView.getTag())) {
			imageLoader.displayImage(url, imageView, displayOptions,
					new VideoRecordLoadListener(this, imageView));
		}
		imageView.setOnClickListener(new VideoRecordClickListener(this));
	}

}
