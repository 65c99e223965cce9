// Stand-in for the WeChat SDK's BaseReq (old package com.tencent.mm.sdk, not obtainable here): a
// request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
