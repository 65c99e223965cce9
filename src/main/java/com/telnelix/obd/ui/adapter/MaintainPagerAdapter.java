package com.telnelix.obd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintainBean;

/**
 * 某一保养里程所需的保养项目，一行一项（projects 以逗号分隔）。
 */
public class MaintainPagerAdapter extends BaseAdapter {

    private String[] projects;
    private LayoutInflater inflater;

    public MaintainPagerAdapter(Context context, MaintainBean maintainBean) {
        String text = maintainBean.getProjects();
        this.projects = text == null || text.length() == 0 ? new String[0] : text.split(",");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_car_maintain_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(projects[position]);
        return convertView;
    }

    @Override
    public int getCount() {
        return projects.length;
    }

    @Override
    public Object getItem(int position) {
        return projects[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
