package com.mellefen.letters.lockscreen.newedition;

/**
 * Layout ids.
 */
public final class layout {

    public static final int edit_battery = R.layout.edit_battery;
    public static final int edit_help = R.layout.edit_help;
    public static final int editor = R.layout.editor;
}
