// Stand-in for the umeng social SDK's log switch (Log.LOG), under the obfuscated name the app sets
// (com.umeng.socialize.utils.i; the SDK is not obtainable here). The stand-ins log nothing either way.
package com.umeng.socialize.utils;

public class i {

    public static boolean a;
}
