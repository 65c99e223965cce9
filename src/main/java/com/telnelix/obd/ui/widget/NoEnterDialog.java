/*
 * Centered dialog that, when it is closed by its confirm view or the back key, dismisses itself
 * and pops the back stack of the fragment passed to setFragment. onCreate inflates the layout,
 * finds the confirm view and attaches a NoEnterDialogClickListener, which reads the fragment field
 * directly. If no fragment has been set, closing only dismisses the dialog.
 */
package com.telnelix.obd.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.BaseFragment;

public class NoEnterDialog extends Dialog {

    private TextView confirmButton;
    /**
     * Package-visible so the click listener pops the same fragment as the back-key path; null
     * means nothing is popped.
     */
    BaseFragment fragment;

    public NoEnterDialog(Context context, int theme) {
        super(context, theme);
    }

    /** 初始化布局 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_enter_dialog);
        bindViews();
        bindListeners();

        // Outside touches do not close it, so the user has to go through the confirm view or the
        // back key.
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    /** 绑定控件 */
    private void bindViews() {

        confirmButton = (TextView) findViewById(R.id.tv_text_confrim);

    }

    /** 绑定监听器 */
    private void bindListeners() {
        confirmButton.setOnClickListener(new NoEnterDialogClickListener(this));
    }

    /**
     * Must be set before the user closes the dialog, because both close paths read the field at
     * that moment.
     */
    public void setFragment(BaseFragment originatingFragment) {
        this.fragment = originatingFragment;
    }

    private void popFragment() {
        if (fragment != null)
        {
            fragment.getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so Dialog's default cancel handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(this.isShowing())
                this.dismiss();
            // Runs even when the dialog was not showing, so a back press still pops the fragment.
            popFragment();
            return  true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
