/*
 * Robolectric tests of the free settings screen, each with a freshly built SettingsActivityFree.
 * Preference taps go through onPreferenceTreeClick, and the intents the activity would launch are
 * read back from its shadow rather than started. The tests check four things: that the banner
 * shares a parent with the list and LockService is started, which screen and mode each preference
 * opens, that gesture-guarded changes happen only on a RESULT_OK result, and that ringtone picks
 * are returned by the SettingsSoundActivity getters.
 */
package com.mellefen.letters.lockscreen.newedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.mellefen.letters.lockscreen.newedition.editor.EditorActivity;
import com.mellefen.letters.lockscreen.newedition.gesture.GestureStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import qlocker.common.free.BannerUtils;


@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivityFree settings;

    @Before
    public void start() {
        // Runs before the activity is built so any MediaPlayer it makes gets media info; it also
        // empties the static record of sounds left by the previous test.
        TestSounds.install();
        // setup() takes the activity through create, start and resume, so services started on
        // creation are already recorded.
        settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
    }

    /**
     * Returns the intent of the next plain started activity, or null if the click started none;
     * each call consumes one recorded intent, so consecutive clicks see only their own.
     */
    private Intent click(String key) {
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(key));
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsPreferencesAboveBannerAndStartsLockService() {
        ListView list = settings.getListView();
        AdView banner = BannerUtils.findAdView(settings);
        // The list and the ad banner must sit in the same container, with the preferences filling
        // the rest.
        assertEquals(list.getParent(), banner.getParent());
        assertTrue(list.getAdapter().getCount() > 0);
        // LockService has to be started as a side effect of opening settings, not by any click.
        assertEquals(LockService.class.getName(),
                shadowOf(settings.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachActionOpensItsScreen() {
        // A password and a gesture are stored before clicking, so every action runs with both
        // present.
        SettingsActivity.savePassword(settings, "1234");
        // The temp library is loaded before saveGesture, which saves over it as GestureStoreTest
        // shows.
        GestureStore.loadTempLibrary(settings);
        SettingsActivity.saveGesture(settings, TestInput.gesture(TestInput.V));

        // The -1 default makes a missing extra fail the check instead of matching a mode.
        assertEquals(GestureActivity.SAVE, click("set_gesture").getIntExtra("extra.GESTURE_STATE", -1));
        assertEquals(GestureActivity.DONE, click("test_gesture").getIntExtra("extra.GESTURE_STATE", -1));
        // Removing a gesture first opens the gesture screen in RETRY state; the actual removal
        // waits for its result, tested below.
        assertEquals(GestureActivity.RETRY, click("remove_gesture").getIntExtra("extra.GESTURE_STATE", -1));
        assertEquals(PasswordActivity.SET, click("set_password").getIntExtra("extra.PASSWORD_MODE", -1));
        assertEquals(PasswordActivity.CHECK, click("test_password").getIntExtra("extra.PASSWORD_MODE", -1));
        assertEquals(EditorActivity.class.getName(), click("editor").getComponent().getClassName());
        assertEquals(SettingsSoundActivityFree.class.getName(), click("sound").getComponent().getClassName());
    }

    @Test
    public void gestureActionsActOnlyOnVerifiedResult() {
        GestureStore.loadTempLibrary(settings);
        SettingsActivity.saveGesture(settings, TestInput.gesture(TestInput.V));
        CheckBoxPreference gestureUnlock = (CheckBoxPreference) settings.findPreference("gesture_unlock");
        gestureUnlock.setChecked(true);
        ShadowActivity shadow = shadowOf(settings);

        // Turning gesture unlock off asks for the gesture first.
        assertFalse(gestureUnlock.getOnPreferenceChangeListener().onPreferenceChange(gestureUnlock, false));
        // The overlay is started for a result, so receiveResult below reaches the settings
        // activity's onActivityResult with the matching request code.
        Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GestureActivity.OVERLAY, overlay.getIntExtra("extra.GESTURE_STATE", -1));
        // A cancelled check must leave the box ticked; only RESULT_OK, next, unticks it.
        shadow.receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertTrue(gestureUnlock.isChecked());
        shadow.receiveResult(overlay, Activity.RESULT_OK, null);
        assertFalse(gestureUnlock.isChecked());

        // The plain intent that click returns is not needed; the for-result record, kept
        // separately by the shadow, carries the request code.
        click("remove_gesture");
        Intent retry = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(retry, Activity.RESULT_CANCELED, null);
        assertTrue(SettingsActivity.hasGesture(settings));
        shadow.receiveResult(retry, Activity.RESULT_OK, null);
        assertFalse(SettingsActivity.hasGesture(settings));
    }

    @Test
    public void proMenuItemOpensStorePage() {
        shadowOf(settings).clickMenuItem(R.id.pro);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The pro item opens a market: URI with ACTION_VIEW rather than starting an activity of
        // this app.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=dev.checkers.free", intent.getDataString());
    }

    @Test
    public void chosenSoundsComeBackFromTheirGetters() {
        // The sound screen is built from the very intent the "sound" preference sends, so it gets
        // the same extras.
        SettingsSoundActivityFree sound = Robolectric.buildActivity(SettingsSoundActivityFree.class, click("sound")).setup().get();
        // Draining the main looper lets work posted during setup finish before list items are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Uri chosen = Uri.parse("content://media/internal/audio/media/7");

        // Position 1 is the lock-sound preference and 3 the error sound, as the getters checked
        // after each pick show.
        pick(sound, 1, chosen);
        assertEquals(chosen, SettingsSoundActivity.getLockSound(settings));
        // A null pick means silence, so the error getter gives null; the unlock sound, never
        // picked, still has its default.
        pick(sound, 3, null);
        assertNull(SettingsSoundActivity.getErrorSound(settings));
        assertNotNull(SettingsSoundActivity.getUnlockSound(settings));
    }

    /** Taps the ringtone preference at that list position and answers its picker. */
    private static void pick(SettingsSoundActivityFree sound, int position, Uri picked) {
        // A list-item click on the preference list, which is how a preference is tapped in a
        // PreferenceActivity.
        shadowOf(sound.getListView()).performItemClick(position);
        ShadowActivity.IntentForResult request = shadowOf(sound).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.intent.getAction());
        // Answers the ringtone picker as the system would, with the chosen URI in
        // EXTRA_RINGTONE_PICKED_URI.
        shadowOf(sound).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
    }
}
