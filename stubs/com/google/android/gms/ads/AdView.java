/*
 * Shows a fixed grey "Ad" label; unlike the real AdView, lifecycle calls do nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this view keeps
 * the banner's place on screen and loads nothing.
 */
public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
