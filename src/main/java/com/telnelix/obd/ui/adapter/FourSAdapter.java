/*
 * Binds a list of FourSBean entries to rows showing name, address and approximate distance. It
 * reuses convertView and the FourSViewHolder stored in its tag, so findViewById runs only when a
 * row is first inflated.
 */
package com.telnelix.obd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FourSBean;

import java.util.List;

public class FourSAdapter extends BaseAdapter {

    private Context context;
    private List<FourSBean> beans;
    private LayoutInflater inflater;

    public FourSAdapter(Context context, List<FourSBean> beans) {
        this.context = context;
        // Keeps the caller's list, not a copy, so later changes to it show after
        // notifyDataSetChanged.
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FourSViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_other_4s_list_item, null);
            holder = new FourSViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_4s_name);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (FourSViewHolder) convertView.getTag();
        }
        FourSBean fourSBean = beans.get(position);
        // The bean is also tagged under the tv_4s_name id, so code holding the row view can get it
        // back with getTag(R.id.tv_4s_name).
        convertView.setTag(R.id.tv_4s_name, fourSBean);
        holder.nameView.setText(fourSBean.getName());
         holder.addressView.setText(fourSBean.getAddress());
        String distance = fourSBean.getDistance();
        // A null or empty distance shows 未知 (unknown) and gives "(大约未知km)"; a distance of "5.2"
        // gives "(大约5.2km)".
        if (distance==null ||"".equals(distance)){
            distance="未知";
        }

        holder.distanceView.setText("(大约"+distance+"km)");

        return convertView;
    }

    @Override
    public int getCount() {
        return beans.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the bean itself, unlike ShareOfFriendAdapter's getItem, which wraps getShare.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
