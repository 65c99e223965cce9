/*
 * Shows one point of interest as a card with its index, type, name and address. The data
 * constructor copies those strings from the bean. onCreateView inflates the card layout, and
 * onViewCreated finds the child views, wires a click listener and an action callback built around
 * this fragment and fills in the text. captureBitmap turns a view into a Bitmap. showConfirmDialog
 * asks for confirmation through listeners that also receive this fragment.
 */
package com.telnelix.obd.customView;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiSearchBean;

public class FragmentPaper extends Fragment {
	
	private TextView indexView, typeView, nameView, addressView;
	private RelativeLayout paperLayout;
	private LinearLayout sendLayout;
	private String index, name, address, type;
	LcRelativeLayout border;
	View rootView;
	ArrowCallback upSlidCallback;
	PoiSearchBean poi;
	
	/**
	 * With this constructor the bean and all text fields stay null.
	 */
	public FragmentPaper() {
	}
	
	/**
	 * Reads the bean immediately, so poi must be non-null.
	 */
	public FragmentPaper(String index, PoiSearchBean poi) {
		this.index = index;
		this.name = poi.getName();
		this.address = poi.getAddress();
		this.type = poi.getType();
		this.poi = poi;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(
			View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		indexView = (TextView) view.findViewById(R.id.tv_poi_index);
		typeView = (TextView) view.findViewById(R.id.tv_type);
		nameView = (TextView) view.findViewById(R.id.tv_poi_name);
		addressView = (TextView) view.findViewById(R.id.tv_poi_address);
		sendLayout = (LinearLayout) view.findViewById(R.id.ll_poi_send);
		paperLayout = (RelativeLayout) view.findViewById(R.id.rl_poi_paper);
		// The layout must contain every id looked up here; a missing one leaves a null field, and
		// the next call on it throws.
		border = (LcRelativeLayout) view.findViewById(R.id.boder);
		border.setBackgroundResource(R.drawable.result_bg_n);

		paperLayout.setOnClickListener(new PaperClickListener(this));
		// The action callback gets both this fragment and the root view, while the card's click
		// listener gets only the fragment.
		border.setListener(new PaperCallback(this, view));
		
		// For example, index 3 shows as "3. ". This card has no distance line.
		indexView.setText(index + ". ");
		nameView.setText(name);
		addressView.setText(address);
		typeView.setText(type);
	}
	
	//截图
	public static Bitmap captureBitmap(View v) {
        // Clears focus and pressed state first so the snapshot shows neither. Returns null when
        // the view produces no drawing cache.
        Bitmap bitmapResult = null;
        v.clearFocus();
        v.setPressed(false);
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        // A cache built under a non-transparent background is discarded so the rebuild uses the
        // transparent one.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        bitmapResult = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        v.destroyDrawingCache();
        // Puts back the caching flag saved before the capture.
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmapResult;
    }
	
	/**
	 * Stores the callback in a package-private field, where classes in this package that hold this
	 * fragment can reach it.
	 */
	public void setUpSlidCallback(ArrowCallback upSlidCallback) {
		this.upSlidCallback = upSlidCallback;
	}
	
	protected void showConfirmDialog() {
		//创建确认对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Uses getActivity(), so this must run while the fragment is attached. The title is empty,
		// and the dialog is shown at once.
		builder.setMessage("是否确定下发该地点?");
		builder.setTitle("");
		
		//创建下发确认对话框的按钮
		builder.setPositiveButton("确定",
	             new PaperConfirmListener(this));
		builder.setNegativeButton("取消",
                new PaperDismissListener(this));
	
		builder.create().show();
	}
	
}
