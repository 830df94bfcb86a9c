/*
 * Stand-in for EasyHttp's reply envelope (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.model;

/**
 * Has no setters, unlike EasyHttp's ApiResult, so code, msg and data are filled only by reflection
 * such as Gson.
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
