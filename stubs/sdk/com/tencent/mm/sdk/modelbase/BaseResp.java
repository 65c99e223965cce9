// Stand-in for the WeChat SDK's BaseResp (old package com.tencent.mm.sdk, not obtainable here):
// WeChat's answer to a request; errCode 0 means done.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
