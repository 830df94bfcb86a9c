/*
 * Hooks into EasyHttp's expired-response check. isResponseExpired logs each body, parses it into
 * the apiResult field and returns false for every body. responseExpired reads that field, takes no
 * action for code 452 and returns null.
 */
package net.telnezo.dev.android.abacus.Http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhouyou.http.interceptor.BaseExpiredInterceptor;
import com.zhouyou.http.model.ApiResult;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResultInterceptor extends BaseExpiredInterceptor {
    private static final String TAG = "ResultInterceptor";
    private ApiResult apiResult;
    public ResultInterceptor() {
    }

    @Override
    public boolean isResponseExpired(Response response, String bodyString) {

        Log.d(TAG, "isResponseExpired: " + bodyString);

        try {
            // On a JsonSyntaxException the field keeps the result parsed from an earlier response.
            apiResult = new Gson().fromJson(bodyString, ApiResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, final String bodyString) {
        try {
            // Before any successful parse, apiResult is null, and the resulting exception is
            // caught below.
            switch (apiResult.getCode()) {
                case 452:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
