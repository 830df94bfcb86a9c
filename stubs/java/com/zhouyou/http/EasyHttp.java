/*
 * Stand-in for the EasyHttp client library (com.zhouyou.http), which no registry serves: only the
 * calls the app makes, doing the HTTP through OkHttp and answering on the main thread.
 */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    /**
     * Timeouts are 15 seconds here, while EasyHttp's default is 60 seconds.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;
    private String baseUrl = "";

    /**
     * Does nothing in this stub, unlike EasyHttp, whose init keeps the Application for its later
     * setup.
     */
    public static void init(Application app) {
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
