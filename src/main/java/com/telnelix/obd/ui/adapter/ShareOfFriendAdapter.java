/*
 * Lists friends' shared locations. Each row shows the sharer's nickname, the shared address, the
 * creation time, an unread marker and the sharer's avatar, which loads through the activity's
 * image cache. Rows reuse convertView with a ShareViewHolder stored in its tag, and the row's bean
 * is also tagged under the share_rd_btn id.
 */
package com.telnelix.obd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ShareOfFriendBean;

import java.util.List;

public class ShareOfFriendAdapter extends BaseAdapter {

    private List<ShareOfFriendBean> shares;
    private LayoutInflater inflater;
    private MainActivity activity;

    public ShareOfFriendAdapter(Context context, List<ShareOfFriendBean> beans) {
        // The context must be a MainActivity, since getView uses its image cache; any other
        // context throws ClassCastException here.
        activity = (MainActivity) context;
        this.shares = beans;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {

        // A null list counts as empty.
        return shares != null ? shares.size() : 0;
    }

    public Object getItem(int p) {
        return getShare(p);
    }

    /**
     * Returns the bean at p directly; an index out of range throws, as List.get does.
     */
    public ShareOfFriendBean getShare(int p) {

        return shares.get(p);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int p, View view, ViewGroup parent) {


        ShareViewHolder wrapper = null;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_share_of_friends_list_item, null);
            wrapper = new ShareViewHolder();
            wrapper.headImage = (ImageView) view.findViewById(R.id.rimv_head);
            wrapper.flag = (ImageView) view.findViewById(R.id.flag);
            wrapper.nameText = (TextView) view.findViewById(R.id.txv_share_name);
            wrapper.addressText = (TextView) view.findViewById(R.id.txv_share_addr);
            wrapper.dateText = (TextView) view.findViewById(R.id.txv_share_date);
            view.setTag(wrapper);
        } else {
            wrapper = (ShareViewHolder) view.getTag();
        }

        ShareOfFriendBean bean = getShare(p);
        wrapper.nameText.setText(bean.getUserNickname() + "分享了位置点");
        wrapper.addressText.setText("分享的位置点为：" + bean.getAddress());
        wrapper.dateText.setText(bean.getCreateTime());
        // A readed value of "1" hides the marker; INVISIBLE keeps its space so rows stay aligned.
        // Any other value, null included, shows it.
        if ("1".equals(bean.getReaded())) {
            wrapper.flag.setVisibility(View.INVISIBLE);
        } else {
            wrapper.flag.setVisibility(View.VISIBLE);
        }
        // setLoadFlag(false) is called on the shared cache before every avatar load, so it stays
        // false for any later user of that cache.
        activity.getImageCache().setLoadFlag(false);
        activity.getImageCache().displayImage(bean.getUserImg(), wrapper.headImage);

        // This tag lets code holding the row view get its bean with getTag(R.id.share_rd_btn).
        view.setTag(R.id.share_rd_btn, bean);

        return view;
    }

    static class ShareViewHolder {
        ImageView headImage;
        ImageView flag;
        TextView nameText;
        TextView addressText;
        TextView dateText;
    }
}
