package com.android.update;

public class JsonKeys {
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_UPGRADE = "upgrade";
    public static final String KEY_URL = "url";
    public static final String KEY_FEATURE = "feature";
}
