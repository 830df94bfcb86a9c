/*
 * Keeps the application Context for static access and configures the shared EasyHttp client with a
 * base URL and ResultInterceptor once per process.
 */
package net.telnezo.dev.android.abacus;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.EasyHttp;

import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.ResultInterceptor;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so SPUtil's Context-less calls have a Context from the first screen on.
        context = getApplicationContext();
        EasyHttp.init(this);
        // The system property abacus.api points the app at another server, such as the stand-in.
        EasyHttp.getInstance()
                .setBaseUrl(System.getProperty("abacus.api", API.base))
                .addInterceptor(new ResultInterceptor());
    }

    public static Context getContext() {
        return context;
    }
}
