/*
 * Checks how SoundPreference turns a saved string into a sound Uri for each of the three sounds.
 */
package qlocker.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundPreferenceTest {

    @Test
    public void neverSavedGivesDefaultSilentGivesNoneElseTheSavedSound() {
        // null means no value was ever saved, so each sound falls back to its default.
        assertEquals(SoundPreference.DEFAULT_LOCK_SOUND, SoundPreference.parseLockSound(null));
        assertEquals(SoundPreference.DEFAULT_UNLOCK_SOUND, SoundPreference.parseUnlockSound(null));
        // The error sound's default is the system notification sound.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, SoundPreference.parseErrorSound(null));
        // A saved empty string gives null, which means no sound is played.
        assertNull(SoundPreference.parseLockSound(""));
        String saved = "content://media/internal/audio/media/7";
        assertEquals(Uri.parse(saved), SoundPreference.parseErrorSound(saved));
    }
}
