/*
 * Stand-in for EasyHttp's POST request (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private RequestBody body;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    /**
     * Posts the body; the raw reply body reaches onSuccess, a transport or HTTP error onError.
     */
    public void execute(final SimpleCallBack<String> callBack) {
        // Unlike EasyHttp, which parses the reply as an ApiResult and calls onError when its code
        // is not 0, this stub passes the body text on unparsed, whatever code it holds.
        EasyHttp http = EasyHttp.getInstance();
        String full = url.startsWith("http") ? url : http.getBaseUrl() + url;
        Request.Builder request = new Request.Builder().url(full).post(body);
        for (Map.Entry<String, String> h : http.getCommonHeaders().headersMap.entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        http.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, null, new ApiException(e, -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(callBack, text, null);
                } else {
                    deliver(callBack, null, new ApiException(new IOException("HTTP " + response.code()), response.code()));
                }
            }
        });
    }

    private static void deliver(final SimpleCallBack<String> callBack, final String text, final ApiException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callBack.onError(error);
                } else {
                    callBack.onSuccess(text);
                }
            }
        });
    }
}
