// Stand-in for the umeng social SDK's SHARE_MEDIA (com.umeng.socialize, not obtainable here): the
// platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, RENREN, WEIXIN
}
