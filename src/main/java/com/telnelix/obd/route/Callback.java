/*
 * Declares a single no-argument callback, onFinish, which implementers supply.
 */
package com.telnelix.obd.route;

public interface Callback {
    public void onFinish();
}
