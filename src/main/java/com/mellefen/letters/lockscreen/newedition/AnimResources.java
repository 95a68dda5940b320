/*
 * Holds integer constants naming three animation resources.
 */
package com.mellefen.letters.lockscreen.newedition;

public final class AnimResources {

    public static final int promotion_push_up_in = 0x7f040000;
    public static final int promotion_push_up_out = 0x7f040001;
    public static final int shake = 0x7f040002;
}
