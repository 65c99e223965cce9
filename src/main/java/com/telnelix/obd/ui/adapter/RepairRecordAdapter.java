package com.telnelix.obd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintainRepairRecordBean;

import java.util.LinkedList;

/**
 * 养修记录列表：项目、日期、里程或维修内容、金额、维修厂。点一行展开的操作区（expandable）里是评价。
 */
public class RepairRecordAdapter extends BaseAdapter {

    private LinkedList<MaintainRepairRecordBean> records;
    private LayoutInflater inflater;

    public RepairRecordAdapter(Context context, LinkedList<MaintainRepairRecordBean> records) {
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_car_maintain_record_list_item, null);
            holder = new RecordViewHolder();
            holder.projectView = (TextView) convertView.findViewById(R.id.tv_project_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.mileView = (TextView) convertView.findViewById(R.id.tv_mile);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.repairerView = (TextView) convertView.findViewById(R.id.tv_4s_name);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        MaintainRepairRecordBean record = records.get(position);
        String project = "";
        // 01 首次保养、02 后续保养、03 车辆维修；维修记录没有里程，显示维修内容
        if ("01".equals(record.getType())) {
            project = "首次保养";
        } else if ("02".equals(record.getType())) {
            project = "后续保养";
        } else if ("03".equals(record.getType())) {
            project = "车辆维修";
        }
        holder.projectView.setText(project);
        holder.dateView.setText(record.getDate());
        if ("03".equals(record.getType())) {
            holder.mileView.setText(record.getContent());
        } else {
            holder.mileView.setText(record.getTotalKilometers() + "km");
        }
        holder.priceView.setText(record.getPrice() + "元");
        holder.repairerView.setText(record.getRepairerName());
        return convertView;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class RecordViewHolder {
        TextView projectView;
        TextView dateView;
        TextView mileView;
        TextView priceView;
        TextView repairerView;
    }
}
