// Stand-in for the Tencent X5 SDK's ValueCallback (com.tencent.smtt.sdk, not obtainable here).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
