package com.mellefen.letters.lockscreen.newedition;

/**
 * Preference screen ids.
 */
public final class XmlResources {

    public static final int settings = R.xml.settings;
    public static final int settings_sound = R.xml.settings_sound;
}
