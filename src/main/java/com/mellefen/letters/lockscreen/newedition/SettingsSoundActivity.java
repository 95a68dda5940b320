/*
 * Preference screen for sounds that is stored in the "ui" shared preferences file. It also has
 * static readers that other classes call to get key-sound and lock, unlock and error-sound
 * settings. Subclasses can override initContentView, which runs after the preferences are added.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import qlocker.common.utils.SoundPreference;

public class SettingsSoundActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set before the preferences load, so the screen reads and writes the same "ui" file that
        // the static readers query.
        this.getPreferenceManager().setSharedPreferencesName("ui");

        addPreferencesFromResource(R.xml.settings_sound);

        // Hook for subclasses; it runs last, so a replacement content view comes after the
        // preferences exist.
        initContentView();
    }

    protected void initContentView() {
    }

    public static boolean isSoundEnabled(Context context) {

        // Sound counts as enabled when the key has never been saved.
        return context.getSharedPreferences("ui", MODE_PRIVATE)
                .getBoolean("enable_sound", true);
    }

    public static Uri getLockSound(Context context) {

        // The lock and unlock keys come from string resources, while the error key is a literal.
        // When a key is unset, null is passed to the matching parse method.
        String s = context.getString(R.string.lock_sound_key);
        return SoundPreference.parseLockSound(
                context.getSharedPreferences("ui", MODE_PRIVATE)
                        .getString(s, null));
    }

    public static Uri getUnlockSound(Context context) {

        String s = context.getString(R.string.unlock_sound_key);
        return SoundPreference.parseUnlockSound(
                context.getSharedPreferences("ui", MODE_PRIVATE)
                        .getString(s, null));
    }

    public static Uri getErrorSound(Context context) {

        return SoundPreference.parseErrorSound(
                context.getSharedPreferences("ui", MODE_PRIVATE)
                        .getString("error_sound", null));
    }
}
