package com.mellefen.letters.lockscreen.newedition;

/**
 * View ids, by the names the layouts give them.
 */
public final class id {

    public static final int background = R.id.background;
    public static final int battery = R.id.battery;
    public static final int date = R.id.date;
    public static final int dec = R.id.dec;
    public static final int dt = R.id.dt;
    public static final int gestures_overlay = R.id.gestures_overlay;
    public static final int help = R.id.help;
    public static final int inc = R.id.inc;
    public static final int main = R.id.main;
    public static final int msg = R.id.msg;
    public static final int reset_position = R.id.reset_position;
    public static final int root = R.id.root;
    public static final int settings = R.id.settings;
    public static final int show_battery = R.id.show_battery;
    public static final int slider = R.id.slider;
    public static final int subtitle = R.id.subtitle;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
}
