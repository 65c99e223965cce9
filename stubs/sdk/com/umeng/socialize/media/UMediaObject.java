// Stand-in for the umeng social SDK's UMediaObject (com.umeng.socialize, not obtainable here): a
// medium attached to a share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
