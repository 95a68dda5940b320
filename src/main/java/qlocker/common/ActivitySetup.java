/*
 * Removes the title bar and makes the window fullscreen when show_status_bar is false; callers run
 * it before setContentView.
 */
package qlocker.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;

/**
 * The window setup done before setContentView.
 */
public final class ActivitySetup {

    public static void apply(Activity activity) {
        // requestWindowFeature fails once content is set, hence the call order.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Defaults to true, so the status bar shows until turned off.
        if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
