/*
 * Reads and writes booleans in the private preferences file pokingbeads, opening it through the
 * given Context on each call; putBoolean saves with apply, so reads see the value at once.
 */
package com.example.pokingbeadslibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bead library's own preferences.
 */
public class SPU {
    private static final String FILE_NAME = "pokingbeads";

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
}
