/*
 * Lists the maintenance reminder messages of one message type and lets the user clear that type.
 * initData reads the type id from the fragment arguments, and onActivityCreated posts the first
 * /tbox/message request. Pull-to-refresh and a successful delete repeat that request through
 * reloadMessages, and messageCallback replaces the shared messages list that MessageAdapter
 * renders. The title's right button slides a confirm panel up from below; confirming posts
 * /tbox/deleteMessageByType and reloads on a 200 code. A cached list of message types is read from
 * a file on create and written back when the view is destroyed.
 */
package com.telnelix.obd.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.telnelix.obd.ui.widget.refresh.PullToRefreshBase;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceMessageList extends BaseFragment implements OnClickListener {
    public static final String TAG = MaintenanceMessageList.class.getSimpleName();

    List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();
    /**
     * Loaded from the file cache in onCreate and saved back in onDestroyView only when non-empty,
     * so an empty list never overwrites the cache.
     */
    List<MsgCenterBean> messageTypes;
    BaseAdapter adapter;

    PullToRefreshSwipListView listView;

    LinearLayout clearPanel;
    private Button confirmButton, cancelButton;
    private LinearLayout divider;

    String messageTypeId;

    /**
     * Always 1 in the shown requests, which are sent with an empty date.
     */
    private String refreshFlag = "1";
    private String pageDate;
    private static final String CACHE_PATH = "/tbox/messageType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads what onDestroyView last wrote to CACHE_PATH. The cast is unchecked, so a different
        // stored type would only fail once elements are used as MsgCenterBean.
        messageTypes = (List<MsgCenterBean>) FileUtils.readObject(CACHE_PATH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!ListUtils.isEmpty(messageTypes)) {
            FileUtils.writeObject(CACHE_PATH, messageTypes);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        this.rootView = inflater.inflate(R.layout.fragment_violate_message_list, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        listView = (PullToRefreshSwipListView) findViewById(R.id.lv_violate_message);
        clearPanel = (LinearLayout) findViewById(R.id.ll_clear_platform);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        divider = (LinearLayout) findViewById(R.id.ll_div);

        adapter = new MessageAdapter(getMActivity());
        listView.setAdapter(adapter);

        // Posted so it runs after layout, when the panel's height is known. Shifting the panel
        // down by its own height hides it below its resting place until the right button slides it
        // back.
        clearPanel.post(new Runnable() {

            @Override
            public void run() {
                ViewHelper.setTranslationY(clearPanel, clearPanel.getHeight());
            }
        });
    }

    @Override
    public void initData() {
        messageTypeId = getArguments().getString("messageTypeId");
    }

    @Override
    public void setListener() {

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {

                // A pull refresh requests the list again with refresh 1; messageCallback stops the
                // refresh indicator.
                refreshFlag = "1";
                reloadMessages();
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

        });
        // MessageDeleteListener, given this fragment, handles swipe-to-dismiss on a row.
        listView.getRefreshableView().setOnDismissCallback(new MessageDeleteListener(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("养修提醒");
        initTitleLeft();
        initTitleRight(R.drawable.imb_delete_selecter, this);

        DialogUtils.showLoading(getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        // Relies on initData having set messageTypeId from the arguments before this runs. The
        // request matches reloadMessages, but this one also shows the loading dialog.
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", refreshFlag);
        params.put("date", "");
        getMActivity().postRequestWithParams("/tbox/message", messageCallback, params);
    }

    @Override
    public void success(Map<String, String> data) {

        // Replaces the rows only when the data entry parses to a non-empty list; otherwise the
        // current rows stay.
        List<CarMessageQueryBean> messages = JsonUtils.parseList(data.get("data"), ArrayList.class, CarMessageQueryBean.class);
        if (!ListUtils.isEmpty(messages)) {
            this.messages.clear();
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.right_btn:
                // The right button is disabled while the panel is up so it cannot replay the
                // slide-in; confirm and cancel re-enable it.
                findViewById(R.id.right_btn).setClickable(false);
                // Slides from its height (hidden) to 0 (shown) in 325 ms, the reverse of the
                // confirm and cancel animations.
                ObjectAnimator.ofFloat(clearPanel, "translationY", new float[] { clearPanel.getHeight(), 0}).setDuration(325).start();
                divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_in));
                divider.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                // The loading dialog is closed by deleteCallback's onFinish, or earlier on a 200
                // code before the reload.
                DialogUtils.showLoading(getMActivity());
                findViewById(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(clearPanel, "translationY", new float[] { 0, clearPanel.getHeight()}).setDuration(325).start();
                divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
                divider.setVisibility(View.GONE);
                Map<String, String> params = new HashMap<String, String>();
                params.put("messageTypeId", messageTypeId);
                getMActivity().postRequestWithParams("/tbox/deleteMessageByType", deleteCallback, params);

                break;
            case R.id.btn_cancel:
                findViewById(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(clearPanel, "translationY", new float[] { 0, clearPanel.getHeight()}).setDuration(325).start();
                divider.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
                divider.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    private NavigationCallback messageCallback = new NavigationCallback() {

        @Override
        public void onFinish() {
            DialogUtils.dismissLoading(getMActivity());
            // Both onFinish and failure stop the pull indicator and close the loading dialog, so
            // either outcome leaves the list usable.
            listView.onRefreshComplete();
        }

        @Override
        public void failure(String message) {
            DialogUtils.dismissLoading(getMActivity());
            listView.onRefreshComplete();
            DialogUtils.showToast(getMActivity(), message);
        }

        @Override
        public void success(String json) {

            Map<String, String> response = JsonUtils.parseMap(json);

            String code = response.get("code");
            String msg = response.get("msg");
            // A reply with no msg is dropped without touching the list or showing a toast.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if ("200".equals(code)) {

                String jsonArray = response.get("obj");
                List<CarMessageQueryBean> messages = JsonUtils.parseList(jsonArray, ArrayList.class, CarMessageQueryBean.class);
                // Unlike the other list updates, a 200 reply clears the list first, so an empty
                // obj empties the screen.
                MaintenanceMessageList.this.messages.clear();
                if (!ListUtils.isEmpty(messages)) {
                    MaintenanceMessageList.this.messages.addAll(messages);
                }
                adapter.notifyDataSetChanged();
            } else {
                DialogUtils.showToast(getMActivity(), msg);
            }
        }

    };

    /**
     * Repeats the list request without a loading dialog; messageCallback stops the pull-refresh
     * indicator when it finishes.
     */
    final void reloadMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", refreshFlag);
        params.put("date", "");
        getMActivity().postRequestWithParams("/tbox/message", messageCallback, params);
    }

    NavigationCallback deleteCallback = new NavigationCallback() {
        @Override
        public void failure(String message) {

        }

        @Override
        public void success(String json) {

            Map<String, String> response = JsonUtils.parseMap(json);

            String code = response.get("code");
            // Only a 200 code reloads the list; other codes leave it unchanged, and onFinish still
            // closes the loading dialog.
            if ("200".equals(code)) {
                DialogUtils.dismissLoading(getMActivity());
                reloadMessages();
            }
        }

        @Override
        public void onFinish() {
            DialogUtils.dismissLoading(getMActivity());
        }
    };

    /**
     * Reacts like deleteCallback's success, but for responses delivered as an already parsed map.
     */
    JsResultCallback dialogCallback = new JsResultCallback() {

        @Override
        public void onSuccess(Map<String, String> response) {
            String code = response.get("code");
            if ("200".equals(code)) {

                DialogUtils.dismissLoading(getMActivity());
                reloadMessages();
            }
        }

        @Override
        public void onError(Map<String, String> response) {
        }
    };

    protected void showClearDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getMActivity());
        builder.setMessage("确定要清空吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new MessageTypeDeleteConfirm(this));
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        builder.create().show();

    }

    class MessageAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MessageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MessageViewHolder holder = null;
            if (convertView == null) {

                // Inflated without a parent, so the item root's layout attributes are not turned
                // into layout params by the inflater.
                convertView = inflater.inflate(R.layout.fragment_violate_message_list_item, null);

                holder = new MessageViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_violate_message_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_violate_message_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_violate_message_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_violate_message_content);
                holder.readFlagView = (TextView) convertView.findViewById(R.id.tv_read_flag);

                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }

            // A recycled row may still be swiped aside; move its front view back
            boolean isSwiped = ViewHelper.getTranslationX(convertView.findViewById(R.id.front_view)) != 0.0f;
            if(isSwiped) {
                ViewHelper.setTranslationX(convertView.findViewById(R.id.front_view), 0.0f);
            }
            // The back view behind the swipeable front is hidden on every bind, so a recycled row
            // never shows it.
            convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);

            CarMessageQueryBean messageQueryBean = messages.get(position);
            // The bean is kept on the row under the read-flag id, separate from the holder in the
            // plain tag.
            convertView.setTag(R.id.tv_read_flag, messageQueryBean);
            holder.titleView.setText(messageQueryBean.getName());
            holder.timeView.setText(messageQueryBean.getDate());
            holder.contentView.setText(messageQueryBean.getDescription());
            // Only a readed value of "0" shows the unread marker; any other value, null included,
            // hides it.
            if ("0".equals(messageQueryBean.getReaded())) {
                holder.readFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.readFlagView.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    class MessageViewHolder {

        String messageId;

        ImageView iconView = null;
        TextView titleView = null, timeView = null, contentView = null, readFlagView = null;
    }

}
