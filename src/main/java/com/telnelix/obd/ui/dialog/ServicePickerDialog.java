/*
 * Dialog that shows one service provider's name and address, passed to the constructor, with two
 * clickable areas: the container and the other-service text. Both click handlers read the
 * package-visible listener field at click time. So setServiceListener can be called after
 * construction, and clicks made before it are dropped.
 */
package com.telnelix.obd.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.obd.android.R;

/**
 * 维修服务商选择对话框
 *
 */
public class ServicePickerDialog extends AnimatedDialog {

    private LinearLayout container;
    private TextView otherServiceView;
    private TextView nameView;
    private TextView addrView;
    /**
     * Read by ContainerClickListener and OtherServiceClickListener. While it is null, clicks are
     * ignored.
     */
    ServiceListener listener;

    public ServicePickerDialog(Context context, int theme, String name, String addr) {
        super(context, theme);
        setContentView(R.layout.dialog_maintain_service_picker);
        container = (LinearLayout) findViewById(com.quavitec.android.R.id.ll_container);
        otherServiceView = (TextView) findViewById(R.id.txv_other_service);
        nameView = (TextView) findViewById(R.id.txv_service_name);
        addrView = (TextView) findViewById(R.id.txv_service_addr);

        nameView.setText(name);
        addrView.setText(addr);
        container.setOnClickListener(new ContainerClickListener(this));
        otherServiceView.setOnClickListener(new OtherServiceClickListener(this));

    }

    public void setServiceListener(ServiceListener listener) {
        this.listener = listener;
    }

    public interface ServiceListener {
        public void onContainerClicked();

        public void onOtherServiceClicked();
    }


}
