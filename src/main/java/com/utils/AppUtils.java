/*
 * Small helpers: a dp conversion passed on to Units, and a store page opener.
 */
package com.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.util.Units;

public final class AppUtils {

    public static float dpToPx(float dp, Context context) {
        return Units.dpToPx(dp, context);
    }

    /**
     * Opens the store page of the app with this package name.
     */
    public static void openStorePage(String packageName, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed when the context is not an Activity, such as a service or application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
