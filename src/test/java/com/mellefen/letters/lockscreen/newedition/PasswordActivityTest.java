/*
 * Drives PasswordActivity as the settings screen starts it. Each test builds a settings activity,
 * clicks a preference, builds PasswordActivity from the started intent and types digits on the
 * passcode layout. It then checks the saved password, the error sound, and whether the activity
 * finished with RESULT_OK. The flows covered are setting with confirmation, changing after the
 * current password, checking only, the digit-count dialog and recovery by a saved gesture.
 */
package com.mellefen.letters.lockscreen.newedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The error sound as settings resolves it, which TestSounds.played compares against.
     */
    private final Uri error = SettingsSoundActivity.getErrorSound(ctx);

    @Before
    public void setUp() {
        TestSounds.install();
        // The saved gesture library is cached across tests.
        GestureStore.clearGestures(ctx);
    }

    private PasswordActivity start(String key) {
        SettingsActivityFree s = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
        s.onPreferenceTreeClick(s.getPreferenceScreen(), s.findPreference(key));
        // The intent that the click started is reused to build PasswordActivity.
        Intent i = shadowOf(s).getNextStartedActivity();
        return Robolectric.buildActivity(PasswordActivity.class, i).setup().get();
    }

    private static void type(Activity a, String digits) {
        TestInput.enter(a.findViewById(R.id.root), digits);
    }

    private static boolean done(Activity a) {
        // Requires both finishing and RESULT_OK; finishing with another code doesn't count as
        // done.
        return a.isFinishing() && shadowOf(a).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void setsPasswordOnceConfirmed() {
        // With no password saved, the first entry is the new password and the second confirms it.
        // 1235 differs, so the error plays and nothing is saved.
        PasswordActivity a = start("set_password");
        type(a, "1234");
        type(a, "1235");
        assertTrue(TestSounds.played(ctx, error));
        assertNull(SettingsActivity.getPassword(ctx));
        assertFalse(a.isFinishing());

        // The mismatch sent the flow back to the new password, so 1234 twice now saves it.
        type(a, "1234");
        type(a, "1234");
        assertEquals("1234", SettingsActivity.getPassword(ctx));
        assertTrue(done(a));
    }

    @Test
    public void changesPasswordAfterCurrentOne() {
        // With a password saved, entries first go to the current-password check.
        SettingsActivity.savePassword(ctx, "1234");
        PasswordActivity a = start("set_password");
        type(a, "9999");
        assertTrue(TestSounds.played(ctx, error));
        // No gesture is saved here, so a wrong current password offers no recovery.
        assertNull(a.recoveryView);
        type(a, "1234");
        type(a, "5678");
        type(a, "5678");
        assertEquals("5678", SettingsActivity.getPassword(ctx));
        assertTrue(done(a));
    }

    @Test
    public void checksPassword() {
        SettingsActivity.savePassword(ctx, "1234");
        // test_password only checks: a wrong entry keeps the activity open, and the right one
        // finishes it with the password unchanged.
        PasswordActivity a = start("test_password");
        type(a, "4321");
        assertFalse(a.isFinishing());
        type(a, "1234");
        assertTrue(done(a));
        assertEquals("1234", SettingsActivity.getPassword(ctx));
    }

    @Test
    public void typeDialogSetsNumberOfDigits() {
        PasswordActivity a = start("set_password");
        // Item 2 of the type dialog saves 6 as passcode_type. The keypad already on screen then
        // takes six digits for the new password and its confirmation.
        a.findViewById(R.id.passcode_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(6, SettingsActivity.getPrefs(ctx).getInt("passcode_type", 0));
        type(a, "123456");
        type(a, "123456");
        assertEquals("123456", SettingsActivity.getPassword(ctx));

        // A keypad made later takes the saved type for the new password.
        a = start("set_password");
        // 123456 is the current password, checked at its own six digits; then 654321 twice sets
        // the new one.
        type(a, "123456");
        type(a, "654321");
        type(a, "654321");
        assertEquals("654321", SettingsActivity.getPassword(ctx));
    }

    @Test
    public void savedGestureRecoversCurrentPassword() {
        // Password 1234 plus a saved gesture V make a recovery available after a wrong current
        // password.
        SettingsActivity.savePassword(ctx, "1234");
        GestureStore.loadTempLibrary(ctx);
        SettingsActivity.saveGesture(ctx, TestInput.gesture(TestInput.V));

        PasswordActivity a = start("set_password");
        type(a, "0000");
        GestureOverlayView overlay = (GestureOverlayView) a.recoveryView;
        assertNotNull(overlay);
        // The recovery overlay exists but stays hidden until it is asked for.
        assertEquals(View.GONE, overlay.getVisibility());
        // The right current password after all drops the recovery.
        type(a, "1234");
        assertNull(a.recoveryView);

        a = start("set_password");
        type(a, "0000");
        overlay = (GestureOverlayView) a.recoveryView;
        View root = a.findViewById(R.id.root);
        ViewGroup layout = a.findViewById(R.id.fits_system_windows);
        // Clicking the last child of fits_system_windows shows the overlay and hides the keypad
        // root.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, root.getVisibility());

        TestSounds.install();
        // Z doesn't match V, so the error sound plays and the recovery remains.
        TestInput.draw(overlay, TestInput.Z);
        assertTrue(TestSounds.played(ctx, error));
        assertNotNull(a.recoveryView);

        // V2 matches. That drops the recovery, shows the keypad again and moves on to the new
        // password, so 5678 is typed only twice.
        TestInput.draw(overlay, TestInput.V2);
        assertNull(a.recoveryView);
        assertEquals(View.VISIBLE, root.getVisibility());
        type(a, "5678");
        type(a, "5678");
        assertEquals("5678", SettingsActivity.getPassword(ctx));
        assertTrue(done(a));
    }
}
