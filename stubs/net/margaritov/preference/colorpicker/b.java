package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;

// SKELETON
public class b extends Dialog {

    public d d;

    public b(Context context, int color, String title) {
        super(context);
    }
}
