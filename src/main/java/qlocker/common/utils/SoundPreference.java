/*
 * Maps a saved sound string to a Uri: a non-empty string is parsed as is, and null falls back to a
 * default of its kind. Lock and unlock default to system sound files, errors to the system default
 * notification sound.
 */
package qlocker.common.utils;

import android.net.Uri;
import android.provider.Settings;

/**
 * Turns a saved sound choice into the sound to play: never saved (null) gives the default sound, a
 * sound chosen as silent (the empty string) gives none.
 */
public final class SoundPreference {

    static final Uri DEFAULT_LOCK_SOUND = Uri.parse("file:///system/media/audio/ui/Lock.ogg");
    static final Uri DEFAULT_UNLOCK_SOUND = Uri.parse("file:///system/media/audio/ui/Unlock.ogg");

    public static Uri parseLockSound(String saved) {
        return parse(saved, DEFAULT_LOCK_SOUND);
    }

    public static Uri parseUnlockSound(String saved) {
        return parse(saved, DEFAULT_UNLOCK_SOUND);
    }

    public static Uri parseErrorSound(String saved) {
        return parse(saved, Settings.System.DEFAULT_NOTIFICATION_URI);
    }

    private static Uri parse(String saved, Uri defaultSound) {
        if (saved == null) {
            return defaultSound;
        }
        // The null result is what SoundPlayer.play treats as nothing to play.
        return saved.isEmpty() ? null : Uri.parse(saved);
    }
}
