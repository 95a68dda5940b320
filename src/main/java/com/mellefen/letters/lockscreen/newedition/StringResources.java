package com.mellefen.letters.lockscreen.newedition;

/**
 * String ids of the sound preference keys.
 */
public final class StringResources {

    public static final int lock_sound_key = R.string.lock_sound_key;
    public static final int unlock_sound_key = R.string.unlock_sound_key;
}
