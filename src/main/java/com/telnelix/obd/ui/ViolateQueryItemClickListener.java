/*
 * Opens ViolateQueryDetail for a tapped violation query row, passing the row's bean as a
 * serializable argument.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.bean.ViolateQueryBean;

class ViolateQueryItemClickListener implements AdapterView.OnItemClickListener {

    final ViolateQueryList list;

    ViolateQueryItemClickListener(ViolateQueryList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View itemView, int position, long id) {
        // The bean comes from the QueryHolder in the row's tag, so each row view must carry one or
        // the cast fails.
        ViolateQueryList.QueryHolder holder = (ViolateQueryList.QueryHolder) itemView.getTag();
        ViolateQueryBean bean = holder.bean;

        Bundle bundle = new Bundle();
        // ViolateQueryDetail.TAG is both the argument key and the fragment tag.
        bundle.putSerializable(ViolateQueryDetail.TAG, bean);
        list.getMActivity().showFragmentWithArguments(ViolateQueryDetail.class, ViolateQueryDetail.TAG,
                1, true, bundle);
    }
}
