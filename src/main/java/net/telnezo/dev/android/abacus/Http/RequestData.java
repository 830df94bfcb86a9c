/*
 * Sends every request as a JSON POST. The parameter map becomes the body, the headers come from
 * RequestHead for the path, and the reply is routed to one of the two Http callbacks.
 */
package net.telnezo.dev.android.abacus.Http;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpHeaders;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestData {

    public static void post(String api, HashMap<String,Object> params, final Http http){
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpHeaders httpHeaders = RequestHead.addHeaders(api);
        // addCommonHeaders sets these headers on the shared EasyHttp instance, so they also travel
        // with later requests, not just this one.
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);  //设置全局公共头
        EasyHttp.post(api).requestBody(body).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                http.Error("网络错误"+e.toString());
            }

            @Override
            public void onSuccess(String  s) {
                // Success is given the raw string rather than apiResult, so each caller parses it
                // into its own entity type. A body whose isOk is false goes to Error with the
                // server's message.
                ApiResult apiResult=new Gson().fromJson(s, ApiResult.class);
                if(apiResult.isOk()){
                    http.Success(s);
                }else{
                    http.Error("失败数据"+ apiResult.getMsg());

                }
            }
        });
    }
}
