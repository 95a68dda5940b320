/*
 * Ad-supported SettingsSoundActivity. The base onCreate calls initContentView after loading
 * preferences, so the banner layout replaces the content view, and the ad view then follows the
 * activity's resume, pause and destroy.
 */
package com.mellefen.letters.lockscreen.newedition;

import com.google.android.gms.ads.AdView;

import qlocker.common.free.BannerUtils;

public class SettingsSoundActivityFree extends SettingsSoundActivity {

    private AdView adView;

    @Override
    protected final void initContentView() {

        setContentView(BannerUtils.createBannerLayout(this, "ca-app-pub-0000000000000000/0000000000"));
        adView = BannerUtils.findAdView(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {

        if (adView != null) {
            // The ad view is destroyed before the activity's own teardown runs.
            adView.destroy();
        }

        super.onDestroy();
    }
}
