package com.android.update;

public interface ResultListener {
    /**
     * 
     * @param result
     *            0: no update/check failed 1: optional update dialog dismissed
     */
    void onResult(int result);
}
