package com.mellefen.letters.lockscreen.newedition;

/**
 * Raw resource ids.
 */
public final class raw {

    public static final int sl = R.raw.sl;
}
