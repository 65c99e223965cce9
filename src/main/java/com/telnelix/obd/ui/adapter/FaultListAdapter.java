package com.telnelix.obd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FaultInfo;

import java.util.List;

/**
 * 故障信息列表：标题、内容、时间，未读显示红点
 */
public class FaultListAdapter extends BaseAdapter {

    private List<FaultInfo.FaultAttr> faults;
    private LayoutInflater inflater;

    public FaultListAdapter(Context context, List<FaultInfo.FaultAttr> faults) {
        this.faults = faults;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return faults.size();
    }

    @Override
    public Object getItem(int position) {
        return faults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_package_info, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.txv_title);
            holder.content = (TextView) convertView.findViewById(R.id.txv_content);
            holder.date = (TextView) convertView.findViewById(R.id.txv_date);
            holder.redDot = (ImageView) convertView.findViewById(R.id.img_redDot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FaultInfo.FaultAttr fault = faults.get(position);
        holder.title.setText(fault.getFaultTitle());
        holder.content.setText(fault.getFaultContent());
        holder.date.setText(fault.getDate());
        // "0" 为未读
        holder.redDot.setVisibility("0".equals(fault.getReaded()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView content;
        TextView date;
        ImageView redDot;
    }
}
