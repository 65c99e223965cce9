/*
 * Shows one fuel station as a card with its first listed fuel and price. The data constructor
 * copies name, address and distance from the bean and parses its price list. onCreateView inflates
 * the card layout, and onViewCreated finds the child views, wires a click listener and an action
 * callback built around this fragment and fills in the text. captureBitmap turns a view into a
 * Bitmap. showConfirmDialog asks for confirmation through listeners that also receive this
 * fragment.
 */
package com.telnelix.obd.customView;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.OilStationPriceBean;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentOilPaper extends Fragment {
	
	private TextView indexView, stationNameView, addressView, distanceView, oilNumView, oilPriceView;
	private RelativeLayout paperLayout;
	/**
	 * oilName and oilPrice come from the first parsed price entry and stay null when none was
	 * parsed.
	 */
	private String index, name, address, distance, oilName, oilPrice;
	LcRelativeLayout border;
	View rootView;
	ArrowCallback upSlidCallback;
	OilStationBean station;
	
	/**
	 * With this constructor the bean and all text fields stay null.
	 */
	public FragmentOilPaper() {
	}
	
	/**
	 * Reads the bean immediately, so station must be non-null.
	 */
	public FragmentOilPaper(String index, OilStationBean station) {
		this.index = index;
		this.name = station.getName();
		this.address = station.getAddress();
		this.distance = station.getDistance();
		this.station = station;
		
		// Parses station.getPrices() into OilStationPriceBean items. Only the first entry is kept;
		// with a null or empty list the price line reads null元/升, because string concatenation
		// renders null as that text.
		List<OilStationPriceBean> oilStationPriceBeans = JsonUtils.parseList(station.getPrices(), 
				ArrayList.class, OilStationPriceBean.class);
		if(oilStationPriceBeans != null && oilStationPriceBeans.size() > 0) {
			oilName = oilStationPriceBeans.get(0).getName();
			oilPrice = oilStationPriceBeans.get(0).getPrice();
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_oil_pager_car, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(
			View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		indexView = (TextView) view.findViewById(R.id.tv_poi_index);
		stationNameView = (TextView) view.findViewById(R.id.txv_oil_station);
		addressView = (TextView) view.findViewById(R.id.txv_station_addr);
		distanceView = (TextView) view.findViewById(R.id.txv_station_dis);
		oilNumView = (TextView) view.findViewById(R.id.tv_oil_num);
		oilPriceView = (TextView) view.findViewById(R.id.txv_oil_price);
		paperLayout = (RelativeLayout) view.findViewById(R.id.rl_poi_paper);
		// The layout must contain every id looked up here; a missing one leaves a null field, and
		// the next call on it throws.
		border = (LcRelativeLayout) view.findViewById(R.id.boder);
		border.setBackgroundResource(R.drawable.result_bg_n);

		paperLayout.setOnClickListener(new OilPaperClickListener(this));
		// The action callback gets both this fragment and the root view, while the card's click
		// listener gets only the fragment.
		border.setListener(new OilPaperCallback(this, view));
		
		// For example, index 3 shows as "3. " and distance 250 as 大约距离250米.
		indexView.setText(index + ". ");
		stationNameView.setText(name);
		addressView.setText(address);
		distanceView.setText("大约距离" + distance + "米");
		oilNumView.setText(oilName);
		// For example, price 7.5 shows as 7.5元/升.
		oilPriceView.setText(oilPrice + "元/升");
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
	             new OilPaperConfirmListener(this));
		builder.setNegativeButton("取消",
                new OilPaperDismissListener(this));
	
		builder.create().show();
	}
	
}
