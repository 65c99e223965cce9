/*
 * Lists vehicle-condition messages of one message type, taken from the fragment arguments, with
 * pull-to-refresh, swipeable rows and a clear-all panel. onActivityCreated and reloadMessages post
 * the same list request, and success replaces messages and refreshes ConditionAdapter. Tapping a
 * row opens CarConditionListDetail with the message's name, description and date. The title's
 * right button slides in a confirm panel, whose confirm button asks the server to delete every
 * message of this type. Cached message types are read from a file when the fragment is created and
 * written back when its view is destroyed.
 */
package com.telnelix.obd.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车况信息列表
 */
public class CarConditionList extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarConditionList.class.getSimpleName();

    PullToRefreshSwipListView listView;
    LinearLayout clearPanel;
    /**
     * Backing list for ConditionAdapter; only a non-empty reply replaces it.
     */
    List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();
    List<MsgCenterBean> messageTypes;
    String messageTypeId;
    private Button confirmButton;
    private Button cancelButton;
    BaseAdapter adapter;
    /**
     * Sent as the "refresh" parameter of every list request; nothing here changes it, so it is
     * always "1".
     */
    private String refreshFlag = "1";
    private LinearLayout confirmPanel;

    private NavigationCallback listCallback = new MessageListCallback(this);

    NavigationCallback deleteCallback = new DeleteMessageCallback(this);

    JsResultCallback swipeListener = new MessageSwipeCallback(this);

    private String titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the message types cached under this key; the unchecked cast assumes the stored
        // object is a List of MsgCenterBean.
        messageTypes = (List<MsgCenterBean>) FileUtils.readObject("/tbox/messageType");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // An empty or missing list is not written, so the cache keeps its last non-empty contents.
        if (!ListUtils.isEmpty(messageTypes)) {
            FileUtils.writeObject("/tbox/messageType", messageTypes);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_condition_list, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        listView = (PullToRefreshSwipListView) findViewById(R.id.lv_condition);
        clearPanel = (LinearLayout) findViewById(R.id.ll_clear_platform);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmPanel = (LinearLayout) findViewById(R.id.ll_div);
        adapter = new ConditionAdapter(getMActivity());
        listView.setAdapter(adapter);
        // Queued through the panel so that ClearPanelRunnable runs later on the UI thread, not
        // inside initView.
        clearPanel.post(new ClearPanelRunnable(this));
    }

    @Override
    public void initData() {
        // Arguments are required: a fragment created without a bundle throws here, and a missing
        // key leaves messageTypeId null.
        Bundle bundle = getArguments();
        messageTypeId = bundle.getString("messageTypeId");
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnRefreshListener(new MessageRefreshListener(this));
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the bean that getView tagged under this id; the detail screen receives
                // only these three strings.
                CarMessageQueryBean message = (CarMessageQueryBean) view.getTag(R.id.tv_read_flag);

                Bundle data = new Bundle();
                data.putString("name", message.getName());
                data.putString("description", message.getDescription());
                data.putString("date", message.getDate());
                getMActivity().showFragmentWithArguments(CarConditionListDetail.class, CarConditionListDetail.TAG, 1, true, data);
            }
        });
        // Swipe-to-dismiss events on the inner list go to MessageDismissCallback.
        listView.getRefreshableView().setOnDismissCallback(new MessageDismissCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("车况信息");
        initTitleLeft();
        // Passes this fragment as the click listener for the right title button, which opens the
        // clear panel.
        initTitleRight(R.drawable.imb_delete_selecter, this);
        DialogUtils.showLoading(getMActivity());
        // 请求消息列表
        Map<String, String> params = new HashMap<String, String>();
        // The first request sends the message type, the refresh flag and an empty date.
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", refreshFlag);
        params.put("date", "");
        getMActivity().postRequestWithParams("/tbox/message", listCallback, params);
    }

    @Override
    public void success(Map<String, String> sourceMap) {
        List<CarMessageQueryBean> messageQueryBeans = JsonUtils.parseList(sourceMap.get("data"),
                ArrayList.class, CarMessageQueryBean.class);
        // An empty reply keeps the old list, but the adapter is notified either way.
        if (!ListUtils.isEmpty(messageQueryBeans)) {
            messages.clear();
            messages.addAll(messageQueryBeans);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * adapter
     */
    class ConditionAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ConditionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConditionViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_condition_list_item, null);
                holder = new ConditionViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_condition_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_condition_title);
                holder.time = (TextView) convertView.findViewById(R.id.tv_condition_time);
                holder.content = (TextView) convertView.findViewById(R.id.tv_condition_content);
                holder.unreadFlag = (TextView) convertView.findViewById(R.id.tv_read_flag);
                convertView.setTag(holder);
            } else {
                holder = (ConditionViewHolder) convertView.getTag();
            }

            // 重置item的状态
            if (ViewHelper.getTranslationX(convertView.findViewById(R.id.front_view)) != 0.0F) {
                ViewHelper.setTranslationX(convertView.findViewById(R.id.front_view), 0.0F);
            }
            convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);
            CarMessageQueryBean bean = messages.get(position);
            convertView.setTag(R.id.tv_read_flag, bean);
            holder.title.setText(bean.getName());
            String date = bean.getDate();
            if (date != null) {
                // Only the part before the first space is shown, so a date with a time part loses
                // the time, and a date without spaces is shown whole.
                String[] dateParts = date.split(" ");
                holder.time.setText(dateParts[0]);
            }

            holder.content.setText(bean.getDescription());
            // The unread marker shows only when readed equals the string "0"; any other value,
            // null included, hides it.
            if ("0".equals(bean.getReaded())) {
                holder.unreadFlag.setVisibility(View.VISIBLE);
            } else {
                holder.unreadFlag.setVisibility(View.GONE);
            }
            return convertView;
        }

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

    }

    class ConditionViewHolder {
        ImageView icon = null;// 图标
        TextView title = null;// 标题
        TextView time = null;// 时间
        TextView content = null;// 内容
        TextView unreadFlag = null;
        String unusedKey;
    }

    /**
     * 重新加载消息列表
     */
    final void reloadMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", refreshFlag);
        params.put("date", "");
        getMActivity().postRequestWithParams("/tbox/message", listCallback, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // The button is disabled while the panel is open, so the opening animation cannot
                // restart; confirm and cancel re-enable it.
                findViewById(R.id.right_btn).setClickable(false);

                // Slides the clear panel from one panel height below its place up into place over
                // 325 ms, and the closing branches run the reverse. With a 120-pixel panel,
                // translationY goes from 120 to 0.
                ObjectAnimator.ofFloat(clearPanel, "translationY", new float[]{clearPanel.getHeight(), 0.0F}).setDuration(325L)
                        .start();

                confirmPanel.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_in));
                confirmPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                findViewById(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(clearPanel, "translationY", new float[]{0.0F, clearPanel.getHeight()}).setDuration(325L).start();

                confirmPanel.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
                confirmPanel.setVisibility(View.GONE);

                // 请求删除所有消息
                DialogUtils.showLoading(getMActivity());
                Map<String, String> params = new HashMap<String, String>();
                params.put("messageTypeId", messageTypeId);
                // Only the message type is sent; the reply goes to deleteCallback, and the local
                // list is not cleared here.
                getMActivity().postRequestWithParams("/tbox/deleteMessageByType", deleteCallback, params);
                break;
            case R.id.btn_cancel:
                findViewById(R.id.right_btn).setClickable(true);

                ObjectAnimator.ofFloat(clearPanel, "translationY", new float[]{0.0F, clearPanel.getHeight()}).setDuration(325L).start();

                confirmPanel.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
                confirmPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a confirm dialog whose positive button hands off to ClearConfirmListener and whose
     * negative button only closes it.
     */
    protected void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMActivity());
        builder.setMessage("确定要清空吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new ClearConfirmListener(this));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
