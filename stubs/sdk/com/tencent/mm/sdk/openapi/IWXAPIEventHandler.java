// Stand-in for the WeChat SDK's IWXAPIEventHandler (old package com.tencent.mm.sdk, not obtainable
// here): receives the requests and responses that WeChat hands to the app through handleIntent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
