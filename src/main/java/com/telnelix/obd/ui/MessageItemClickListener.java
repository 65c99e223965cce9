/*
 * Opens the detail of a tapped message, first marking it read if needed. An unread bean is flipped
 * to read, the server is told through /tbox/readMessage, its type's counter drops by one and the
 * adapter redraws; then name, description and date go into a Bundle for ViolateMessageListDetail.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final ViolateMessageList list;

    MessageItemClickListener(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position,
            long id) {
        // The bean is read from the row view's tag under R.id.tv_read_flag rather than from
        // position, so no index adjustment is needed here.
        CarMessageQueryBean bean = (CarMessageQueryBean) itemView.getTag(R.id.tv_read_flag);
        if("0".equals(bean.getReaded())) {
            bean.setReaded("1");
            Map<String,String> params = new HashMap<String,String>();
            params.put("id", bean.getId());
            list.getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
            if(!ListUtils.isEmpty(list.messageTypes)) {
                for(MsgCenterBean b : list.messageTypes) {
                    if(list.messageTypeId.equals(b.getId())) {
                        // Only the first type matching messageTypeId loses one, e.g. "3" becomes
                        // "2".
                        b.setTotal(Integer.toString(ListUtils.parseInt(b.getTotal())-1));
                        break;
                    }
                }
                
            }
            list.adapter.notifyDataSetChanged();
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", bean.getName());
        bundle.putString("description", bean.getDescription());
        bundle.putString("date", bean.getDate());
        list.getMActivity().showFragmentWithArguments(ViolateMessageListDetail.class, ViolateMessageListDetail.TAG,
                1, true, bundle);
    }
}
