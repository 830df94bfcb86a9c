/*
 * Stand-in for EasyHttp's expiry interceptor (see com.zhouyou.http.EasyHttp): reads each reply and
 * lets the subclass replace it when it says the reply has expired.
 */
package com.zhouyou.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.peekBody(1024 * 1024).string();
        if (isResponseExpired(response, body)) {
            Response replaced = responseExpired(chain, body);
            if (replaced != null) {
                return replaced;
            }
        }
        return response;
    }

    public abstract boolean isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Chain chain, String bodyString);
}
