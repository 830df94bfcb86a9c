package net.telnezo.dev.android.abacus.Http;

import com.zhouyou.http.model.HttpHeaders;

import net.telnezo.dev.android.abacus.APIUtils.SPManager;

public class RequestHead {

    /**
     * The stored token in the token header; the server knows the user by it.
     */
    public static HttpHeaders addHeaders(String api) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", SPManager.getTokenValue());
        return headers;
    }
}
