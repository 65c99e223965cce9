/*
 * Feeds a ListView with one row per image file name, each row showing the picture from the app's
 * image directory, plus a date and a time formatted from the name without its extension, and the
 * file's size. Rows are recycled through an ImageRecordHolder kept in the view tag. Thumbnails go
 * through the shared Universal Image Loader, with ImageRecordCallback as displayer and a new
 * ImageRecordLoadListener per request. In edit mode each row shows a selection icon whose state is
 * read from checkedStates, which the caller fills.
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

public class ImageRecordAdapter extends BaseAdapter {
	/**
	 * Resolved once; every row's file path is this path plus "/" plus its name.
	 */
	private String imagePath;
	private List<String> fileNames;

	private boolean editMode;

	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;

	private LayoutInflater inflater;
	/**
	 * Parallel to fileNames by index; while empty, every row shows the unchecked icon, otherwise
	 * it needs an entry for each position shown.
	 */
	public ArrayList<Boolean> checkedStates;

	public ImageRecordAdapter(Context context, List<String> objects,
			boolean editMode) {
		imagePath = FileUtil.getImageDir(context).getPath();
		fileNames = objects;
		this.editMode = editMode;
		inflater = LayoutInflater.from(context);
		checkedStates = new ArrayList<Boolean>();
		// Caches in memory and on disk so rows shown again are not decoded again; an empty URI or
		// a failed load shows imv_image_default, and nothing is shown while loading.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading((Drawable) null)
				.showImageForEmptyUri(R.drawable.imv_image_default).showImageOnFail(R.drawable.imv_image_default)
				.displayer(new ImageRecordCallback(this)).cacheInMemory(true).cacheOnDisk(true)
				.build();
		imageLoader = ImageLoader.getInstance();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageRecordHolder holder = null;
		View view = null;
		// Only a new row looks up its child views; a recycled row reuses the holder stored in its
		// tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.record_list_item_layout, null);
			holder = new ImageRecordHolder();
			holder.editIcon = (ImageView) view.findViewById(R.id.iv_edit);
			holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_size);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ImageRecordHolder) view.getTag();
		}

		if (editMode) {
			holder.editIcon.setVisibility(View.VISIBLE);
			if (checkedStates != null && checkedStates.size() > 0) {
				if (checkedStates.get(position)) {
					holder.editIcon
							.setImageResource(R.drawable.imv_rb_f);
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
		// Cuts at the last dot, so "a.b.jpg" gives "a.b"; formatDate then reads this stem.
		String name=fileNametmp.substring(0,fileNametmp.lastIndexOf("."));
		
		loadImage("file://" + imagePath + "/" + fileNames.get(position),
				holder.icon);
		
		holder.nameView.setText(DefaultTitles.formatDate(name, "yyyy-MM-dd")+".jpg");
		holder.timeView.setText(DefaultTitles.formatDate(name, "HH:mm:ss"));

		File file=new File(imagePath+"/"+fileNames.get(position));
		if(file.exists()){
			long size = FileUtil.getDirSizeKb(file);
			// Example: 2560 KB gives 2560/1024 = 2 (long division runs before Math.round), shown
			// as "2M"; 900 KB shows "900KB".
			if(size>=1024){
				Log.e("==size====",String.valueOf(Math.round(size/1024)));
				holder.sizeView.setText(String.valueOf(Math.round(size/1024))+"M");
			}else{
				holder.sizeView.setText(String.valueOf(size)+"KB");
			}
		}
		
		view.setTag(holder);
		// The keyed tag lets code holding only the row view read its file name without replacing
		// the holder tag.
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
	
	class ImageRecordHolder {
		ImageView editIcon = null;
		ImageView icon = null;
		TextView nameView = null;
		TextView timeView = null;
		TextView sizeView = null;
	}

	/**
	 * Only stores the flag; rows change once the list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	
	protected void loadImage(String url, final ImageView imageView) {
		// Skips the request when the view's tag already equals this URL; the click listener is
		// attached either way.
		if (!url.equals(imageView.getTag())) {
			imageLoader.displayImage(url, imageView, displayOptions,
					new ImageRecordLoadListener(this,imageView));
		}
		imageView.setOnClickListener(new ImageRecordClickListener(this));
	}
	
	
}
