package com.mellefen.letters.lockscreen.newedition;

/**
 * Layout ids of the gesture overlay and the passcode keypad.
 */
public final class LayoutResources {

    public static final int gesture_overlay = R.layout.gesture_overlay;
    public static final int passcode = R.layout.passcode;
}
