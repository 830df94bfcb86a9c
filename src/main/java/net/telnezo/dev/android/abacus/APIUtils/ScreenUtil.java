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
    /**
     * Both getters need MyApplication's context to be available and use the deprecated Display
     * size calls.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Despite the local's name, this reads the display width.
        int height = wm.getDefaultDisplay().getWidth();
        return height;
    }
    @SuppressWarnings("deprecation")
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }
}
