/*
 * Ad-supported SettingsActivity. It swaps in a banner layout, passes resume, pause and destroy on
 * to the ad view, sends sound settings to the ad-supported sound screen, and adds a menu item that
 * opens a store page.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.utils.AppUtils;

import qlocker.common.free.BannerUtils;

public class SettingsActivityFree extends SettingsActivity {

    private AdView adView;

    @Override
    protected final void initContentView() {

        setContentView(BannerUtils.createBannerLayout(this, "ca-app-pub-0000000000000000/0000000000"));
        // May leave adView null, which is why every lifecycle method checks it.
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

        // The ad view is destroyed before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected final void openSoundSettings() {

        // Opens the ad-supported sound screen rather than SettingsSoundActivity.
        startActivity(new Intent(this, SettingsSoundActivityFree.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.pro) {
            AppUtils.openStorePage("dev.checkers.free", this);
        }

        // Reports every item as handled, including ones other than pro.
        return true;
    }
}
