/*
 * Runs the lock screen as a window under Robolectric. Before each test it saves a slider message,
 * sets up the settings activity and creates LockService from the service intent that setup
 * started. A screen-off broadcast then adds the lock window, which is laid out at 480×800. The
 * window is unlocked by a pager swipe or by gesture and password, and the tests check that it is
 * removed and which sounds played.
 */
package com.mellefen.letters.lockscreen.newedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureStore;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockerTest {

    private Application app;

    @Before
    public void startFromSettings() {
        TestSounds.install();
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, before the activity and the service are built.
        SettingsActivity.getPrefs(app).edit().putString("slider_message", "Hello").commit();
        Robolectric.buildActivity(SettingsActivityFree.class).setup();
        // Settings starts LockService during its setup. That intent is taken here, and the service
        // only gets onCreate.
        Robolectric.buildService(LockService.class, shadowOf(app).getNextStartedService()).create();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists every view added to it, which lets a test see the lock
        // window appear and go.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private View screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, which must be idled before the window
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = windows();
        // The most recently added view is taken as the lock window.
        View window = views.get(views.size() - 1);
        // Measured and laid out by hand at 480×800, so that the pager and the overlay have sizes
        // for drags and touches.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        return window;
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view of the
     * type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void screenOffShowsLockScreenAndSwipeUnlocks() {
        View window = screenOff();
        assertEquals("Hello", ((TextView) window.findViewById(R.id.slider)).getText().toString());
        assertTrue(TestSounds.played(app, SettingsSoundActivity.getLockSound(app)));

        // The pager starts on item 1. Ten drags of -60 pixels, 600 in all, exceed the 480-pixel
        // width toward the next page, after which the window must be gone.
        ViewPager pager = find(window, ViewPager.class);
        assertEquals(1, pager.getCurrentItem());
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-60);
        }
        pager.endFakeDrag();
        // Idles the looper so that the settle and the window removal run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windows().contains(window));
        assertTrue(TestSounds.played(app, SettingsSoundActivity.getUnlockSound(app)));
    }

    @Test
    public void savedGestureUnlocksAndPasswordFollowsAWrongOne() {
        // Turns on gesture unlock with password 2580 as the fallback and V as the saved gesture.
        SettingsActivity.getPrefs(app).edit().putBoolean("gesture_unlock", true).commit();
        SettingsActivity.savePassword(app, "2580");
        GestureStore.loadTempLibrary(app);
        SettingsActivity.saveGesture(app, TestInput.gesture(TestInput.V));

        View window = screenOff();
        // V2 is accepted as V, so the window goes at once.
        TestInput.draw(find(window, GestureOverlayView.class), TestInput.V2);
        assertFalse(windows().contains(window));

        // A second screen-off adds a fresh window. A wrong Z plays the error sound and leaves the
        // passcode view hidden until the last child of nonlocked is clicked.
        window = screenOff();
        TestInput.draw(find(window, GestureOverlayView.class), TestInput.Z);
        assertTrue(TestSounds.played(app, SettingsSoundActivity.getErrorSound(app)));

        View passcode = window.findViewById(R.id.root);
        assertEquals(View.GONE, passcode.getVisibility());
        ViewGroup nonlocked = window.findViewById(R.id.nonlocked);
        nonlocked.getChildAt(nonlocked.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, passcode.getVisibility());
        // The saved password unlocks in place of the gesture.
        TestInput.enter(passcode, "2580");
        assertFalse(windows().contains(window));
    }
}
