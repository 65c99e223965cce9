package com.android.update;

import java.io.Serializable;
import java.util.Map;

public class HeaderHolder implements Serializable {

    private Map<String,String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
