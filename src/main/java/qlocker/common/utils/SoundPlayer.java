/*
 * Creates a new MediaPlayer for each call, prepares it asynchronously and starts it once prepared.
 * Each player releases itself on completion, or at once when its data source throws IOException.
 */
package qlocker.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays a sound once; no sound (null) plays nothing. Made only while sound is on.
 */
public final class SoundPlayer {

    private final Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void play(Uri sound) {
        if (sound == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // Both listeners are set before prepareAsync, so neither the prepared nor the completion
        // callback is missed.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(MediaPlayer::release);
        try {
            player.setDataSource(context, sound);
            player.prepareAsync();
        } catch (IOException e) {
            player.release();
        }
    }
}
