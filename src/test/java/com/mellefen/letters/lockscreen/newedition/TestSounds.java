/*
 * A static list shared by all tests records each DataSource the MediaPlayer shadow asks media info
 * for, so tests can check what was played and how often.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.content.Context;
import android.net.Uri;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets Robolectric's MediaPlayer take any sound, and records each sound that the app plays.
 * Call install() in @Before.
 */
public final class TestSounds {

    private static final List<DataSource> played = new ArrayList<>();

    public static void install() {
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // MediaInfo(10, 0) gives every source a 10 ms duration and no preparation delay, so
            // any URI can be prepared and played.
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
    }

    public static boolean played(Context context, Uri sound) {
        // The match uses DataSource equality, so the lookup builds its DataSource from the same
        // context and Uri.
        return played.contains(DataSource.toDataSource(context, sound));
    }

    public static int count() {
        return played.size();
    }
}
