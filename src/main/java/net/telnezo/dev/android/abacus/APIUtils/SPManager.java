/*
 * Writes and reads a single token value through SPUtil under the key "token", always passing the
 * application context from MyApplication.
 */
package net.telnezo.dev.android.abacus.APIUtils;

import net.telnezo.dev.android.abacus.MyApplication;

public class SPManager {

    public static String SP_FILE_NAME = "Enet";
    private static String TOKEN_VALUE  = "token";

    public static void putToken    ( String token    ) {
        SPUtil.putString(MyApplication.getContext() ,TOKEN_VALUE ,token);
    }

    public static String getTokenValue   (){
        // Passes "1" as the fallback value to SPUtil.getString.
        return SPUtil.getString(MyApplication.getContext()  ,TOKEN_VALUE ,"1");
    }

}
