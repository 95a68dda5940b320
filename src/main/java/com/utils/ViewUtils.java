/*
 * Passes enabling on to Views and inflates layouts without a parent.
 */
package com.utils;

import android.content.Context;
import android.view.View;

import com.util.Views;

public final class ViewUtils {

    public static void setEnabled(View view, boolean enabled) {
        Views.setEnabled(view, enabled);
    }

    public static View inflate(int layout, Context context) {
        // With a null root the view is not attached, and its root layout params are dropped.
        return View.inflate(context, layout, null);
    }
}
