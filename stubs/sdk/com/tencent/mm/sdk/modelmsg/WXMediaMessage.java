// Stand-in for the WeChat SDK's WXMediaMessage (old package com.tencent.mm.sdk, not obtainable
// here): a message to share, with its medium.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public IMediaObject mediaObject;
    public String title;
    public byte[] thumbData;

    public interface IMediaObject {
    }
}
