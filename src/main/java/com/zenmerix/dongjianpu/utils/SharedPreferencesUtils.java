/*
 * Gets and saves strings in the single private preferences file named NAME.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;

public class SharedPreferencesUtils {
    private static final String NAME = "dongjianpu";

    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getStringData call right after this already sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
