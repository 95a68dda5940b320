package com.mellefen.letters.lockscreen.newedition;

/**
 * Menu ids.
 */
public final class MenuResources {

    public static final int editor = R.menu.editor;
}
