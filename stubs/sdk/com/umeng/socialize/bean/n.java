// Stand-in for the umeng social SDK's SocializeEntity, under the obfuscated name the app calls
// (com.umeng.socialize.bean.n; the SDK is not obtainable here). The callers use the type only; the
// stand-in service passes none.
package com.umeng.socialize.bean;

public class n {
}
