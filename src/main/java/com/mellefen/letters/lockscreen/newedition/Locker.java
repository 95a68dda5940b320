/*
 * Builds the lock screen window in lock() and removes it in unlock(); a non-null window is the
 * locked state that LockService checks. lock() inflates the window and a separate foreground,
 * fills the foreground with the editor's clock and battery widgets, and lets the chosen
 * LockerLayer place it in the nonlocked area. Widgets start before the window is added and stop
 * before it is removed, so they update only while it shows.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.editor.EditorActivity;

import qlocker.common.battery.BatteryWidget;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockUpdater;
import qlocker.common.utils.SoundPlayer;

/**
 * The lock screen: a window above other apps with the clock, date, message, battery and background
 * as the editor places them, and one layer that unlocks.
 */
final class Locker {

    /**
     * Kept for the layers, which receive this Locker.
     */
    final Context mContext;
    /** Null while sound is off. */
    final SoundPlayer mPlayer;
    private final WindowManager windowManager;
    /**
     * Null before lock() and after unlock().
     */
    private View window;
    private ClockUpdater clockWidgets;
    private BatteryWidget batteryWidget;

    Locker(Context context) {

        mContext = context;
        mPlayer = SettingsSoundActivity.isSoundEnabled(context) ? new SoundPlayer(context) : null;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    boolean isLocked() {

        return window != null;
    }

    void lock() {

        window = View.inflate(mContext, R.layout.locker, null);
        RelativeLayout foreground = (RelativeLayout) View.inflate(mContext, R.layout.lock_foreground, null);

        clockWidgets = EditorActivity.buildClockWidgets(foreground);
        // May be null, hence the checks around start and stop.
        batteryWidget = EditorActivity.createBatteryView(foreground);
        BackgroundActivity.loadBackground((PhotoView) window.findViewById(R.id.background));

        RelativeLayout nonlocked = (RelativeLayout) window.findViewById(R.id.nonlocked);
        // Gesture unlock needs both the setting and a saved gesture; if either is missing,
        // PagerLockLayer is used.
        LockerLayer layer = SettingsActivity.isGestureUnlock(mContext) && SettingsActivity.hasGesture(mContext)
                ? new GesturePasscodeLayer(this, nonlocked, foreground)
                : new PagerLockLayer(this, nonlocked, foreground);
        layer.setLocked(true);

        clockWidgets.start();
        if (batteryWidget != null) {
            batteryWidget.start();
        }

        // Fills the screen and lays out over the status bar area; TYPE_APPLICATION_OVERLAY needs
        // the draw-over-other-apps permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.OPAQUE);
        // Added last, after the layer is set and the widgets are running.
        windowManager.addView(window, params);

        if (mPlayer != null) {
            mPlayer.play(SettingsSoundActivity.getLockSound(mContext));
        }
    }

    /**
     * A swipe may report the side page more than once; only the first report unlocks.
     */
    void unlock() {

        if (window == null) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.play(SettingsSoundActivity.getUnlockSound(mContext));
        }
        clockWidgets.stop();
        if (batteryWidget != null) {
            batteryWidget.stop();
        }
        windowManager.removeView(window);
        // Clearing it makes isLocked false, so the next screen-off builds a new Locker.
        window = null;
    }
}
