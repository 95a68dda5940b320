/*
 * Reads a boolean from the private "ui" SharedPreferences, returning defaultValue when the key is
 * absent.
 */
package qlocker.common.utils;

import android.content.Context;

/**
 * Reads the app's preferences file "ui".
 */
public final class PrefUtils {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
