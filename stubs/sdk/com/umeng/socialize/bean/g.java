// Stand-in for the umeng social SDK's RequestType, under the obfuscated name the app calls
// (com.umeng.socialize.bean.g; the SDK is not obtainable here).
package com.umeng.socialize.bean;

public enum g {
    SOCIAL
}
