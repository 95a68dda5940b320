package com.mellefen.letters.lockscreen.newedition;

/**
 * View ids used by the gesture and passcode screens.
 */
public final class IdResources {

    public static final int fits_system_windows = R.id.fits_system_windows;
    public static final int new_gesture_preview = R.id.new_gesture_preview;
    public static final int root = R.id.root;
}
