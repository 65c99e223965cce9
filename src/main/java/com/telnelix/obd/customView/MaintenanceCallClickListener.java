package com.telnelix.obd.customView;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 拨打卡片上维修点的电话；没有号码时只提示。
 */
class MaintenanceCallClickListener implements View.OnClickListener {

    final FragmentMaintenancePaper paper;

    MaintenanceCallClickListener(FragmentMaintenancePaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(paper.location.getPhone())) {
            Toast.makeText(paper.getActivity(), "没有电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + paper.location.getPhone()));
        paper.startActivity(intent);
    }
}
