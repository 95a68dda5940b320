/*
 * Puts the device wallpaper into a PhotoView. If reading the current wallpaper throws a
 * SecurityException, the system's built-in wallpaper is used instead.
 */
package qlocker.common.bg;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

/**
 * The lock screen's background: the device wallpaper.
 */
public final class BackgroundActivity {

    /**
     * The view's context serves only to reach the WallpaperManager. Whichever branch supplied the
     * drawable, it is set on the view.
     */
    public static void loadBackground(PhotoView view) {
        WallpaperManager manager = WallpaperManager.getInstance(view.getContext());
        Drawable wallpaper;
        try {
            wallpaper = manager.getDrawable();
        } catch (SecurityException e) {
            // Newer systems keep the wallpaper from apps without storage access: the system's
            // own wallpaper is shown instead.
            wallpaper = manager.getBuiltInDrawable();
        }
        view.setImageDrawable(wallpaper);
    }
}
