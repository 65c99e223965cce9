package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广信息列表：参数 messageTypeId 指定的一类消息，点击查看详情
 */
public class SpreadMessageList extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = SpreadMessageList.class.getSimpleName();

    private ListView listView;
    private String messageTypeId;
    private List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();
    private BaseAdapter adapter = new MessageAdapter();

    private NavigationCallback messageCallback = new NavigationCallback() {

        @Override
        public void onSuccess(String json) {
            DialogUtils.dismissLoading(getMActivity());
            handlerJson(json, null);
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            DialogUtils.dismissLoading(getMActivity());
            Logger.error(strMsg, new Exception(t));
            DialogUtils.showToast(getMActivity(), "当前网络不给力");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_spread_message_list, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_spread_message);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        messageTypeId = getArguments().getString("messageTypeId");
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("推广信息");
        initTitleLeft();

        DialogUtils.showLoading(getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", "1");
        params.put("date", "");
        getMActivity().postRequestWithParams("/tbox/message", messageCallback, params);
    }

    @Override
    public void success(Map<String, String> result) {
        List<CarMessageQueryBean> beans = JsonUtils.parseList(result.get("data"), ArrayList.class,
                CarMessageQueryBean.class);
        if (!ListUtils.isEmpty(beans)) {
            messages.clear();
            messages.addAll(beans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarMessageQueryBean bean = messages.get(position);
        // 未读（"0"）的标为已读
        if ("0".equals(bean.getReaded())) {
            bean.setReaded("1");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", bean.getId());
            getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
            adapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", bean.getName());
        bundle.putString("description", bean.getDescription());
        bundle.putString("date", bean.getDate());
        getMActivity().showFragmentWithArguments(ViolateMessageListDetail.class, ViolateMessageListDetail.TAG,
                1, true, bundle);
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getMActivity()).inflate(
                        R.layout.fragment_violate_message_list_item, parent, false);
                holder = new MessageHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_violate_message_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_violate_message_title);
                holder.time = (TextView) convertView.findViewById(R.id.tv_violate_message_time);
                holder.content = (TextView) convertView.findViewById(R.id.tv_violate_message_content);
                holder.readFlag = (TextView) convertView.findViewById(R.id.tv_read_flag);
                convertView.setTag(holder);
            } else {
                holder = (MessageHolder) convertView.getTag();
            }
            CarMessageQueryBean bean = messages.get(position);
            holder.title.setText(bean.getName());
            holder.time.setText(bean.getDate());
            holder.content.setText(bean.getDescription());
            holder.readFlag.setVisibility("0".equals(bean.getReaded()) ? View.VISIBLE : View.GONE);
            getMActivity().getImageCache().displayImage(bean.getImgPath(), holder.icon);
            return convertView;
        }
    }

    class MessageHolder {
        ImageView icon;
        TextView title;
        TextView time;
        TextView content;
        TextView readFlag;
    }
}
