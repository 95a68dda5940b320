package net.margaritov.preference.colorpicker;

/**
 * Stand-in for an outside colour picker dialog's listener: told the colour the user picked.
 */
public interface d {

    /** The picked colour. */
    void a(int color);
}
