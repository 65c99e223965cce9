/*
 * A Handler, bound to the creating thread's Looper, that also keeps a Context.
 */
package com.telnelix.obd.customView.cyclepager;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {

    Context context;
    public ContextHandler(Context context) {
        this.context = context;
    }

}
