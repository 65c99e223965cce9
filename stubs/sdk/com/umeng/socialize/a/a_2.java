// Stand-in for the umeng social SDK's SocializeException, under the obfuscated name the app calls
// (com.umeng.socialize.a.a_2; the SDK is not obtainable here).
package com.umeng.socialize.a;

public class a_2 extends RuntimeException {

    public a_2(String message) {
        super(message);
    }
}
