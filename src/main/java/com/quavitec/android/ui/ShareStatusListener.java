/*
 * Logs the start and the end of a multi-platform share for ShareSinaDetail, and does nothing else.
 */
package com.quavitec.android.ui;

import com.common.log.util.Logger;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareStatusListener implements SocializeListeners.MulStatusListener {
    
    final ShareSinaDetail owner;
    
    ShareStatusListener(final ShareSinaDetail owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Logger.log("多平台开始分享");
    }
    
    /**
     * Only the status's toString is logged; the code and entity are not used.
     */
    @Override
    public void a(final com.umeng.socialize.bean.f status, final int code,
            final com.umeng.socialize.bean.n entity) {
        Logger.log("多平台分享完成：" + status.toString());
    }
}
