/*
 * Stand-in for EasyHttp's headers (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /**
     * Stores a null key or value as given, unlike EasyHttp, whose HttpHeaders skips a pair when
     * either is null.
     */
    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
