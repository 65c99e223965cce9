/*
 * Lists notifications of one message type, taken from the fragment arguments, in a pull-to-refresh
 * swipe list. onActivityCreated shows a loading dialog and posts /tbox/message, and success
 * replaces the list contents with the parsed reply. Tapping a row marks it read on the server and
 * in the list, then opens NotifyInformationDetail. The title's right button slides up a panel
 * whose confirm button posts /tbox/deleteMessageByType for the whole type, and whose cancel button
 * hides the panel again.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.telnelix.obd.bean.NotifyInfoBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyInformation extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = NotifyInformation.class.getSimpleName();

    PullToRefreshSwipListView listView;
    LinearLayout clearPanel;
    private LinearLayout bottomPanel;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Reads messages directly, so any change to that list needs notifyDataSetChanged to show.
     */
    MessageAdapter adapter;

    /**
     * Required argument "messageTypeId"; it is sent with both the load and the delete-by-type
     * requests.
     */
    private String messageTypeId;

    /**
     * Shared by the adapter, onItemClick and success; success replaces its contents rather than
     * adding to them.
     */
    List<NotifyInfoBean> messages = new ArrayList<NotifyInfoBean>();

    @Override
    public void initView() {
        listView = (PullToRefreshSwipListView) findViewById(R.id.lv_faultlist);
        clearPanel = (LinearLayout) findViewById(R.id.ll_clear_platform);
        bottomPanel = (LinearLayout) findViewById(R.id.ll_div);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Queued on the panel rather than run now, so the runnable runs later on the UI thread.
        clearPanel.post(new TabScrollRunnable(this));
    }

    @Override
    public void initData() {
        messageTypeId = getArguments().getString("messageTypeId");
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnRefreshListener(new NotifyRefreshListener(this));
        // Swipe-to-dismiss events are handled by NotifyDismissListener, which gets this fragment.
        listView.getRefreshableView().setOnDismissCallback(new NotifyDismissListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fault_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("通知信息");
        initTitleLeft();
        initTitleRight(getResources().getDrawable(R.drawable.imb_delete_selecter), this);
        DialogUtils.showLoading(getMActivity());
        loadMessages();
    }

    private NavigationCallback deleteCallback = new NotifyInfoCallback(this);

    JsResultCallback uiCallback = new NotifyClearCallback(this);

    private NavigationCallback messageCallback = new NotifyRefreshCallback(this);

    /**
     * Sent as the "refresh" and "date" fields of every load; this class never changes them, so
     * each load sends "1" and an empty date.
     */
    private String refreshFlag = "1";
    private String date="";

    final void loadMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", refreshFlag);
        params.put("date", date);
        getMActivity().postRequestWithParams("/tbox/message", messageCallback, params);
    }

    @Override
    public void success(Map<String, String> params) {
        Logger.debug("map = :" + params.get("data"));
        // When parsing returns null, the list and the screen keep their old contents. Otherwise
        // the old messages are dropped and the new list is shown in full.
        List list = JsonUtils.parseList(
                params.get("data"), ArrayList.class, NotifyInfoBean.class);
        if (list != null) {
            messages.clear();
            messages.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The list position is one ahead of the messages index: position 1 maps to
        // messages.get(0).
        NotifyInfoBean message = messages.get(position - 1);
        // Only unread rows, marked "0", send the read request. It has no callback, so the row is
        // marked "1" locally at once, whatever the server answers.
        if ("0".equals(message.getReaded())) {
            message.setReaded("1");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", message.getId());
            getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
            adapter.notifyDataSetChanged();
        }
        // The detail screen gets copies of the fields it shows, not the bean itself.
        Bundle args = new Bundle();
        args.putString("type", message.getSubType());
        args.putString("title", message.getName());
        args.putString("content", message.getDescription());
        args.putString("date", message.getDate());
        getMActivity().showFragmentWithArguments(NotifyInformationDetail.class,
                NotifyInformationDetail.TAG, 1, true, args);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn://清空按钮
                // The delete button is disabled while the panel is open, so a second tap can't
                // start the slide again; confirm and cancel both enable it again.
                findViewById(R.id.right_btn).setClickable(false);
                // Slides the panel from one panel height below its place (translationY = height)
                // up to 0, over 325 ms.
                ObjectAnimator.ofFloat(clearPanel,
                        "translationY",
                        new float[]{clearPanel.getHeight(), 0f})
                        .setDuration(325L)
                        .start();
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_in));
                bottomPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm://"立即清空"按钮
                DialogUtils.showLoading(getMActivity());
                findViewById(R.id.right_btn).setClickable(true);
                // Slides the panel back down to its own height before the request, so it hides
                // while the server deletes every message of this type.
                ObjectAnimator.ofFloat(clearPanel,
                        "translationY",
                        new float[]{0f, clearPanel.getHeight()})
                        .setDuration(325L)
                        .start();
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
                bottomPanel.setVisibility(View.GONE);
                Map<String, String> params = new HashMap<String, String>();
                params.put("messageTypeId", messageTypeId);
                getMActivity().postRequestWithParams("/tbox/deleteMessageByType", deleteCallback, params);

                break;
            case R.id.btn_cancel://"取消清空"按钮
                findViewById(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(clearPanel,
                        "translationY",
                        new float[]{0f, clearPanel.getHeight()})
                        .setDuration(325L)
                        .start();
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getMActivity(), android.R.anim.fade_out));
                bottomPanel.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**消息列表Adapter**/
    class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a view holder kept in the tag; a new row is inflated only
            // when no recycled view is given.
            ItemViewHolder holder = null;
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = getMActivity().getLayoutInflater().inflate(
                        R.layout.item_package_info, parent, false);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.img_warn_icon);
                holder.title = (TextView) convertView
                        .findViewById(R.id.txv_title);
                holder.content = (TextView) convertView
                        .findViewById(R.id.txv_content);
                holder.dateText = (TextView) convertView
                        .findViewById(R.id.txv_date);
                holder.redDot = (ImageView) convertView
                        .findViewById(R.id.img_redDot);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // A recycled row may still be swiped open, so the front view is reset to translation 0
            // and the back view hidden before new data is bound.
            if (ViewHelper.getTranslationX(convertView.findViewById(R.id.front_view)) != 0) {
                ViewHelper.setTranslationX(
                        convertView.findViewById(R.id.front_view), 0);
            }
            convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);

            NotifyInfoBean item = messages.get(position);
            holder.title.setText(item.getName());
            holder.content.setText(item.getDescription());
            holder.dateText.setText(item.getDate());

            // "1" hides the red dot and "0" shows it; any other value leaves the visibility the
            // recycled row already had.
            if("1".equals(item.getReaded())) {
                holder.redDot.setVisibility(View.INVISIBLE);
            } else if("0".equals(item.getReaded())) {
                holder.redDot.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ItemViewHolder {
            ImageView icon;
            TextView title;
            TextView content;
            TextView dateText;
            ImageView redDot;
        }
    }
}
