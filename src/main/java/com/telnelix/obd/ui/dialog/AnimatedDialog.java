/*
 * Base dialog that sets the customDialog_anim window animation in its constructor, so each
 * subclass shows and hides with that animation.
 */
package com.telnelix.obd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.telnelix.obd.android.R;

/**
 * 带默认动画的Dialog
 *
 */
public class AnimatedDialog extends Dialog {

    public AnimatedDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.setWindowAnimations(R.style.customDialog_anim);
    }
}
