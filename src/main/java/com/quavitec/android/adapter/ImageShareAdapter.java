/*
 * Feeds a ListView of Account items used as image-share entries: getId is the image file name in
 * the app's image directory, getName the editable description and getToken a location state of
 * "1", "2" or "3". Each row loads its thumbnail through the shared image loader, shows the
 * description with an "n/255" counter and a location icon, and wires listeners. Those listeners
 * write back into items or checkedStates and then call notifyDataSetChanged, which rebuilds the
 * rows. DescriptionWatcher, LocationClickListener and SelectClickListener read items, context and
 * checkedStates directly.
 */
package com.quavitec.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavitec.android.R;
import com.quavitec.android.account.Account;
import com.quavitec.android.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageShareAdapter extends BaseAdapter {
	private String imagePath;
	List<Account> items;

	/**
	 * Read by DescriptionWatcher to show its length-limit toast.
	 */
	Context context;

	private boolean editMode;

	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;

	private LayoutInflater inflater;
	/**
	 * Parallel to items by index; SelectClickListener flips only positions below its size, so the
	 * caller must add one entry per item for selection to work.
	 */
	public ArrayList<Boolean> checkedStates;

	public ImageShareAdapter(Context cvtx, List<Account> objects,
			boolean editMode) {
		imagePath = FileUtil.getImageDir(cvtx).getPath();
		context = cvtx;
		items = objects;
		this.editMode = editMode;
		inflater = LayoutInflater.from(cvtx);
		checkedStates = new ArrayList<Boolean>();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading((Drawable) null)
				.showImageForEmptyUri(R.drawable.imv_image_default).showImageOnFail(R.drawable.imv_image_default)
				.displayer(new ImageShareCallback(this)).cacheInMemory(true).cacheOnDisk(true)
				.build();
		imageLoader = ImageLoader.getInstance();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageShareHolder holder = null;
		View view = null;
		
		// A new row is inflated on every call and convertView is ignored, so each EditText gets
		// exactly one DescriptionWatcher bound to this position; a reused view would keep earlier
		// watchers attached.
		view = inflater.inflate(R.layout.image_share_list_item_layout, null);
		holder = new ImageShareHolder();
		holder.editIcon = (ImageView) view.findViewById(R.id.iv_edit);
		holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
		holder.locationIcon = (ImageView) view.findViewById(R.id.iv_location);
		holder.descriptionEdit = (EditText) view
				.findViewById(R.id.et_image_desc);
		holder.countView = (TextView) view.findViewById(R.id.tv_img_word);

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

		String s = items.get(position).getName();
		String locationState = items.get(position).getToken();
		// A null or empty name leaves the EditText and counter as the layout defines them.
		if (s != null && !"".equals(s)) {
			// Set before the watcher is added below, so filling in the saved text does not run the
			// length check or write the name back.
			holder.descriptionEdit.setText(s);
			holder.countView.setText(String.valueOf(s.length()) + "/255");
		}
		loadImage("file://" + imagePath + "/" + items.get(position).getId(),
				holder.icon);

		// Tokens "1", "2" and "3" pick the three location icons; any other value keeps the
		// layout's image.
		if ("1".equals(locationState)) {
			holder.locationIcon.setImageResource(R.drawable.imv_record_location);
		} else if ("2".equals(locationState)) {
			holder.locationIcon
					.setImageResource(R.drawable.imv_location_failture);
		} else if ("3".equals(locationState)) {
			holder.locationIcon.setImageResource(R.drawable.imv_no_location);
		}

		// State "3" rows get no handler, so their icon cannot be toggled; "1" and "2" swap on each
		// click.
		if (!"3".equals(locationState)) {
			holder.locationIcon.setOnClickListener(new LocationClickListener(
					this,locationState,position));
		}

		holder.descriptionEdit.addTextChangedListener(new DescriptionWatcher(
				this,holder,position));

		holder.editIcon.setOnClickListener(new SelectClickListener(this,position));

		 // The keyed tag lets code holding only the row view reach its Account.
		 view.setTag(R.id.iv_edit, items.get(position));
		return view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ImageShareHolder {
		ImageView editIcon = null;
		ImageView icon = null;
		ImageView locationIcon = null;
		EditText descriptionEdit = null;
		TextView countView = null;
	}

	/**
	 * Only stores the flag; rows change once the list redraws.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	protected void loadImage(String url, final ImageView imageView) {
		if (!url.equals(imageView.getTag())) {
			imageLoader.displayImage(url, imageView, displayOptions,
					new ImageShareLoadListener(this,imageView));
		}
		imageView.setOnClickListener(new  ImageShareClickListener(this));
	}
	
	
}
