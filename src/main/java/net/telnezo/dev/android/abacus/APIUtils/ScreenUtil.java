/*
 * Reports the default display's width and height through the window manager obtained from the
 * application context, so callers need no context of their own.
 */
package net.telnezo.dev.android.abacus.APIUtils;

import android.content.Context;
import android.view.WindowManager;

import net.telnezo.dev.android.abacus.MyApplication;

public class ScreenUtil {
    public ScreenUtil() {
    }
    public Context context;

    public static Context getContext() {
        return MyApplication.getContext();
    }
    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        // Each call fetches the window manager anew.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth and getHeight are deprecated, which is why both methods suppress that
        // warning.
        return wm.getDefaultDisplay().getWidth();
    }
    @SuppressWarnings("deprecation")
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
