package net.telnezo.dev.android.abacus.APIUtils;

/**
 * Shared static app id that other classes read directly and may reassign.
 */
public class HttpUtilS {

    /**
     * APP_ID 替换为你的应用从官方网站申请到的合法appId
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

}
