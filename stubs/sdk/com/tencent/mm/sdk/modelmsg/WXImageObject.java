// Stand-in for the WeChat SDK's WXImageObject (old package com.tencent.mm.sdk, not obtainable
// here): an image file as a message's medium.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;
}
