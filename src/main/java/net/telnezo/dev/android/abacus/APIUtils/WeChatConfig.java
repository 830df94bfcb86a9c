package net.telnezo.dev.android.abacus.APIUtils;

/**
 * The WeChat app id that the login screen and WXEntryActivity register with.
 */
public class WeChatConfig {

    /**
     * APP_ID 替换为你的应用从官方网站申请到的合法appId
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

}
