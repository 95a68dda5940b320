package net.margaritov.preference.colorpicker;

// SKELETON
public interface d {

    void a(int color);
}
