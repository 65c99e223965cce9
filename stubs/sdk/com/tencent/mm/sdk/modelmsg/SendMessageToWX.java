// Stand-in for the WeChat SDK's SendMessageToWX (old package com.tencent.mm.sdk, not obtainable
// here).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    /**
     * A message to send to a chat (WXSceneSession) or to the timeline (WXSceneTimeline).
     */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
