/*
 * Callback pair for RequestData.post: Success gets the raw response body, and Error gets a
 * readable failure message.
 */
package net.telnezo.dev.android.abacus.Http;

public interface Http {
    //成功返回数据
    void Success(String s);
    //失败返回数据
    void Error(String s);
}
