/*
 * Typed reads and writes on the private preferences file named by SPManager.SP_FILE_NAME, each
 * call reopening it through sp. The overloads without a Context pass MyApplication.getContext(),
 * so they work only after MyApplication.onCreate has stored it.
 */
package net.telnezo.dev.android.abacus.APIUtils;

import android.content.Context;
import android.content.SharedPreferences;

import net.telnezo.dev.android.abacus.MyApplication;

/**
 * One preferences file for both families: the calls without a Context use the application's.
 */
public class SPUtil {

    /**
     * getSharedPreferences returns one cached instance per file name, so reopening it on every
     * call does not reload the file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SPManager.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return getInt(MyApplication.getContext(), key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        putInt(MyApplication.getContext(), key, value);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getInt right after sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static float getFloat(Context context, String key, float def) {
        return sp(context).getFloat(key, def);
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
