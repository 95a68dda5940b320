/*
 * Drives GestureActivity under Robolectric. Each test opens it as the settings screen does, builds
 * it from the captured intent, draws TestInput shapes on its overlay and checks titles, previews,
 * finishing and the result. setUp clears saved gestures, so no test sees another's. saveGesture is
 * the shared first step for tests that need a stored gesture. assertOk also hands the result back
 * to settings, and later checks on settings' state rely on that.
 */
package com.mellefen.letters.lockscreen.newedition;

import static org.junit.Assert.*;
import static com.mellefen.letters.lockscreen.newedition.TestInput.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureStore;
import com.util.files.AppFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Each flow of GestureActivity as the settings screen starts it, drawn by touch on the overlay. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    /**
     * The settings activity that starts every flow and receives every result.
     */
    SettingsActivityFree s;
    /**
     * The intent of the latest flow, kept so that assertOk returns the result for that same
     * request.
     */
    Intent started;

    @Before
    public void setUp() {
        TestSounds.install();
        s = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
        // Clears any gesture a previous test saved.
        GestureStore.clearGestures(s);
    }

    ActivityController<GestureActivity> open(String key) {
        // Turning gesture_unlock off goes through its change listener. The box is checked first,
        // and the listener must return false, refusing the change until the flow confirms it.
        if (key.equals("gesture_unlock")) {
            CheckBoxPreference p = (CheckBoxPreference) s.findPreference(key);
            p.setChecked(true);
            assertFalse(p.getOnPreferenceChangeListener().onPreferenceChange(p, false));
        } else {
            // Every other key is started by a click on its preference.
            s.onPreferenceTreeClick(s.getPreferenceScreen(), s.findPreference(key));
        }
        // Each flow here is started for a result, so the next such intent is the one just
        // requested.
        started = shadowOf(s).getNextStartedActivityForResult().intent;
        // setup runs create, start and resume, so the overlay is ready for touches.
        return Robolectric.buildActivity(GestureActivity.class, started).setup();
    }

    static void draw(Activity a, float... xy) {
        TestInput.draw(a.findViewById(R.id.gestures_overlay), xy);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Returns OK with the flow under "extra.GESTURE_STATE", and settings gets the result. */
    void assertOk(GestureActivity a, int state) {
        // The result code and the state extra tell which flow ended; -1 means the extra is
        // missing.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(state, shadowOf(a).getResultIntent().getIntExtra("extra.GESTURE_STATE", -1));
        shadowOf(s).receiveResult(started, Activity.RESULT_OK, shadowOf(a).getResultIntent());
    }

    void saveGesture(float[] first, float[] again) {
        GestureActivity a = open("set_gesture").get();
        draw(a, first);
        draw(a, again);
        assertOk(a, GestureActivity.SAVE);
    }

    @Test
    public void setGesture() {
        // closed without saving: the temp library is dropped
        ActivityController<GestureActivity> c = open("set_gesture");
        draw(c.get(), V);
        // The first drawing of a new gesture is written to gesture_temp at once. Destroying the
        // activity before a second drawing deletes it.
        assertTrue(AppFiles.getFile("gesture_temp", s).exists());
        c.pause().stop().destroy();
        assertFalse(AppFiles.getFile("gesture_temp", s).exists());

        GestureActivity a = open("set_gesture").get();
        assertEquals("Create new gesture", text(a, R.id.title));
        // LINE is rejected before any preview exists: the subtitle explains, the error sound plays
        // and newGesturePreview stays null.
        draw(a, LINE);
        assertEquals("Straight line cannot be gesture", text(a, R.id.subtitle));
        assertTrue(TestSounds.played(a, SettingsSoundActivity.getErrorSound(a)));
        assertNull(a.newGesturePreview);

        // Z is accepted as a first drawing: the title asks for a redraw and a preview is added to
        // the fits_system_windows layout.
        draw(a, Z);
        assertEquals("Redraw new gesture", text(a, R.id.title));
        View preview = a.newGesturePreview;
        assertSame(a.findViewById(R.id.fits_system_windows), preview.getParent());
        // Delete drops the first drawing: the preview leaves the layout and the flow returns to
        // creating.
        a.deleteButton.performClick();
        assertNull(preview.getParent());
        assertEquals("Create new gesture", text(a, R.id.title));

        draw(a, V);
        assertNotNull(a.newGesturePreview);
        // V was drawn first, so Z fails to match and the activity stays open. V2 is accepted as V,
        // and the gesture is saved.
        draw(a, Z);
        assertEquals("Wrong gesture, please try again", text(a, R.id.subtitle));
        assertFalse(a.isFinishing());
        draw(a, V2);
        assertOk(a, GestureActivity.SAVE);
        assertTrue(SettingsActivity.hasGesture(s));
    }

    @Test
    public void changeThenTestGesture() {
        // With V saved, set_gesture first asks for the current gesture.
        saveGesture(V, V2);
        GestureActivity a = open("set_gesture").get();
        assertEquals("Draw current gesture", text(a, R.id.title));
        draw(a, Z);
        assertEquals("Wrong gesture, please try again", text(a, R.id.subtitle));
        // With no password saved, a failed check leaves recoveryView null, unlike in
        // recoveryByPassword.
        assertNull(a.recoveryView);
        draw(a, V2);
        assertEquals("Create new gesture", text(a, R.id.title));
        // The new gesture is Z, confirmed with Z2.
        draw(a, Z);
        draw(a, Z2);
        assertOk(a, GestureActivity.SAVE);

        // test_gesture only checks: V, the old gesture, no longer matches, while Z2 matches the
        // new Z and sets RESULT_OK.
        a = open("test_gesture").get();
        draw(a, V);
        assertFalse(a.isFinishing());
        draw(a, Z2);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void turnOffThenRemoveGesture() {
        saveGesture(V, V2);
        // Turning gesture_unlock off needs the current gesture. The result state is OVERLAY, and
        // settings then clears the box that open had checked.
        GestureActivity a = open("gesture_unlock").get();
        draw(a, Z);
        assertFalse(a.isFinishing());
        draw(a, V2);
        assertOk(a, GestureActivity.OVERLAY);
        assertFalse(((CheckBoxPreference) s.findPreference("gesture_unlock")).isChecked());

        // Removing returns RETRY and leaves no gesture saved.
        a = open("remove_gesture").get();
        draw(a, V2);
        assertOk(a, GestureActivity.RETRY);
        assertFalse(SettingsActivity.hasGesture(s));
    }

    /** After a failure the saved password stands for the gesture; the gesture drawn right drops it. */
    @Test
    public void recoveryByPassword() {
        saveGesture(V, V2);
        // Recovery by password needs a saved password besides the gesture.
        SettingsActivity.savePassword(s, "1234");

        GestureActivity a = open("remove_gesture").get();
        draw(a, Z);
        // After the failed drawing the recovery view exists but stays hidden until the layout's
        // last child, the recovery icon, is clicked.
        View recovery = a.recoveryView;
        assertEquals(View.GONE, recovery.getVisibility());
        ViewGroup layout = a.findViewById(R.id.fits_system_windows);
        View icon = layout.getChildAt(layout.getChildCount() - 1);
        icon.performClick();
        assertEquals(View.VISIBLE, recovery.getVisibility());
        // Showing the recovery hides the gesture overlay.
        assertEquals(View.GONE, a.findViewById(R.id.gestures_overlay).getVisibility());
        // A wrong password keeps the activity open. The saved one completes the removal, just as
        // the right gesture would.
        enter(recovery, "1111");
        assertFalse(a.isFinishing());
        enter(recovery, "1234");
        assertOk(a, GestureActivity.RETRY);
        assertFalse(SettingsActivity.hasGesture(s));

        saveGesture(V, V2);
        a = open("set_gesture").get();
        draw(a, Z);
        // A right gesture after a failure drops the recovery: recoveryView becomes null and no
        // R.id.root view remains.
        assertNotNull(a.recoveryView);
        draw(a, V2);
        assertNull(a.recoveryView);
        assertNull(a.findViewById(R.id.root));
        assertEquals("Create new gesture", text(a, R.id.title));

        a = open("set_gesture").get();
        draw(a, Z);
        recovery = a.recoveryView;
        layout = a.findViewById(R.id.fits_system_windows);
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        enter(recovery, "1234");
        // In set_gesture the right password only ends the check. The recovery view is detached,
        // the overlay shows again and the flow goes on to create a new gesture.
        assertNull(recovery.getParent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.gestures_overlay).getVisibility());
        assertEquals("Create new gesture", text(a, R.id.title));
        draw(a, Z);
        draw(a, Z2);
        assertOk(a, GestureActivity.SAVE);
    }
}
