/*
 * Dialog with male and female options. Each option's click handler calls the matching SexListener
 * method when setSexListener has supplied one, and otherwise does nothing.
 */
package com.telnelix.obd.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.telnelix.obd.android.R;

public class SexPickerDialog extends AnimatedDialog {
    private TextView maleView;
    private TextView femaleView;
    /**
     * Package-visible so that MaleClickListener and FemaleClickListener can read it at click time.
     */
    SexListener listener;

    public SexPickerDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_sex_picker);
        maleView = (TextView) findViewById(R.id.txv_male);
        femaleView = (TextView) findViewById(R.id.txv_female);
        maleView.setOnClickListener(new MaleClickListener(this));
        femaleView.setOnClickListener(new FemaleClickListener(this));

    }

    public void setSexListener(SexListener listener) {
        this.listener = listener;
    }

    public interface SexListener {
        public void onFemaleClicked();

        public void onMaleClicked();
    }

}
