/*
 * Robolectric tests of the layout editor. Each start() builds a resumed EditorActivity and drains
 * the main looper, and tests drive it by raw touch events, the settings popup menu and the item
 * dialogs. Results are checked both on the views and in the SharedPreferences from
 * SettingsActivity.getPrefs, the same store the activity reads. Seeding edit_help_shown before
 * start() keeps the help dialog from covering the others; Robolectric gives each test fresh
 * preferences.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.SettingsActivity;
import com.mellefen.letters.lockscreen.newedition.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // These are the preferences the editor reads and writes, so values seeded here are what
        // the activity starts with.
        prefs = SettingsActivity.getPrefs(RuntimeEnvironment.getApplication());
    }

    private static EditorActivity start() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Idling runs work the activity posted while starting, such as showing the help dialog,
        // before tests look at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatched straight to the view, so x and y are in that view's own coordinates; down and
        // event time are equal.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Press and release: one size step. */
    private static void step(Dialog dialog, int button) {
        // A DOWN followed at once by UP, with no time passing between them, counts as a single
        // press.
        View view = dialog.findViewById(button);
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    /** Opens an item's dialog from the settings button's popup menu. */
    private static Dialog openFromMenu(EditorActivity activity, int item) {
        // Opens the popup; ShadowPopupMenu keeps the latest one so its listener can be called
        // directly.
        activity.findViewById(R.id.settings).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return ShadowDialog.getLatestDialog();
    }

    /** Sets the colour picker's red slider (under the preview) to 0 and presses OK. */
    private static void pickColor(View colorButton) {
        colorButton.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // In tests this is the library's colour picker class under stubs, whose first two layout
        // children are the preview and the red slider.
        assertTrue(picker instanceof net.margaritov.preference.colorpicker.ColorPickerDialog);
        View ok = picker.findViewById(android.R.id.button1);
        ((SeekBar) ((ViewGroup) ok.getParent()).getChildAt(1)).setProgress(0);
        ok.performClick();
    }

    private static int rule(View view, int verb) {
        // RelativeLayout stores 0 for a rule that is not set, and a nonzero value (TRUE or an
        // anchor id) for one that is.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void helpShowsOnEachStartUntilGotIt() {
        start();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // Without "got it" pressed, a second start shows a new help dialog.
        start();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(help, again);
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertTrue(prefs.getBoolean("edit_help_shown", false));
        start();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dragSavesPlaceAndRestartPutsItBack() {
        prefs.edit().putBoolean("edit_help_shown", true).commit();
        EditorActivity activity = start();
        View dt = activity.findViewById(R.id.dt);
        int left = dt.getLeft();
        int top = dt.getTop();
        // The expected offsets are measured from the first MOVE, not the DOWN: 140 − 110 = 30 and
        // 125 − 105 = 20.
        touch(dt, MotionEvent.ACTION_DOWN, 100, 100);
        touch(dt, MotionEvent.ACTION_MOVE, 110, 105);
        touch(dt, MotionEvent.ACTION_MOVE, 140, 125);
        touch(dt, MotionEvent.ACTION_UP, 140, 125);
        assertEquals(left + 30, prefs.getInt("dt_x", -1));
        assertEquals(top + 20, prefs.getInt("dt_y", -1));

        View restored = start().findViewById(R.id.dt);
        assertEquals(left + 30, restored.getLeft());
        assertEquals(top + 20, restored.getTop());
        // A saved position clears horizontal centring, so the stored left is what places the view.
        assertEquals(0, rule(restored, RelativeLayout.CENTER_HORIZONTAL));
    }

    @Test
    public void dateTimeDialog() {
        prefs.edit().putBoolean("edit_help_shown", true).commit();
        EditorActivity activity = start();
        View dt = activity.findViewById(R.id.dt);
        // A press and release with no move, unlike a drag, opens the date/time dialog.
        touch(dt, MotionEvent.ACTION_DOWN, 100, 100);
        touch(dt, MotionEvent.ACTION_UP, 100, 100);
        // The dialog appears only after the looper clock moves on, so a plain idle() would not
        // show it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DateTimeEditor);
        TextView time = activity.findViewById(R.id.time);
        TextView date = activity.findViewById(R.id.date);

        step(dialog, R.id.time_inc);
        assertEquals(65f, prefs.getFloat("time_size", 0), 0f);
        // Sizes are stored in sp: the text size in pixels divided by scaledDensity gives the
        // stored value back.
        assertEquals(65f, time.getTextSize() / time.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        pickColor(dialog.findViewById(R.id.time_color));
        assertEquals(Color.CYAN, time.getCurrentTextColor());
        assertEquals(Color.CYAN, prefs.getInt("time_color", 0));

        dialog.findViewById(R.id.dt_center_v).performClick();
        assertTrue(prefs.getBoolean("dt_v", false));
        // Centring vertically drops the saved y, so a stale position cannot override the centring.
        assertFalse(prefs.contains("dt_y"));
        assertTrue(rule(dt, RelativeLayout.CENTER_VERTICAL) != 0);

        ((CheckBox) dialog.findViewById(R.id.time_format)).setChecked(false);
        assertFalse(prefs.getBoolean("time_format", true));
        // With 24-hour format off, the hour before the colon must fall in 1..12.
        int hour = Integer.parseInt(time.getText().toString().split(":")[0]);
        assertTrue(hour >= 1 && hour <= 12);

        Spinner spinner = dialog.findViewById(R.id.date_format);
        spinner.setSelection(2);
        // The Spinner reports its selection through the main looper, so nothing is saved until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The format is saved as the position index in string form, under date_format2.
        assertEquals("2", prefs.getString("date_format2", null));
        assertEquals(spinner.getItemAtPosition(2), date.getText().toString());
    }

    @Test
    public void messageDialog() {
        prefs.edit().putBoolean("edit_help_shown", true).commit();
        EditorActivity activity = start();
        Dialog dialog = openFromMenu(activity, R.id.slider);
        assertTrue(dialog instanceof SliderMessageEditor);
        TextView slider = activity.findViewById(R.id.slider);

        // The dialog's EditText shares the id R.id.slider with the activity's TextView; dialog and
        // activity each search only their own views.
        EditText edit = dialog.findViewById(R.id.slider);
        edit.setText("Hello");
        // DONE on the keyboard commits the text to the preference and to the lock-screen label.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hello", prefs.getString("slider_message", null));
        assertEquals("Hello", slider.getText().toString());

        pickColor(dialog.findViewById(R.id.msg_color));
        assertEquals(Color.CYAN, slider.getCurrentTextColor());
        assertEquals(Color.CYAN, prefs.getInt("slider_color", 0));

        dialog.findViewById(R.id.msg_center_h).performClick();
        assertTrue(prefs.getBoolean("msg_h", false));
        assertTrue(rule(slider, RelativeLayout.CENTER_HORIZONTAL) != 0);

        step(dialog, R.id.msg_dec);
        assertEquals(17f, prefs.getFloat("slider_size", 0), 0f);
    }

    @Test
    public void batteryDialog() {
        // A saved position is seeded so reset_position has keys to remove.
        prefs.edit().putBoolean("edit_help_shown", true).putInt("battery_x", 30).putInt("battery_y", 40).commit();
        EditorActivity activity = start();
        View battery = activity.getBatteryView();
        Dialog dialog = openFromMenu(activity, R.id.battery);
        assertTrue(dialog instanceof BatteryDialog);

        int width = battery.getWidth();
        step(dialog, R.id.inc);
        // Idling lets the resized battery view be laid out again before its width is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48f, prefs.getFloat("battery_size", 0), 0f);
        assertTrue(battery.getWidth() > width);

        dialog.findViewById(R.id.reset_position).performClick();
        assertFalse(prefs.contains("battery_x") || prefs.contains("battery_y"));
        assertEquals(0, ((RelativeLayout.LayoutParams) battery.getLayoutParams()).leftMargin);
        // Reset removes the margin and puts the view back on its bottom alignment.
        assertTrue(rule(battery, RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);

        CheckBox show = dialog.findViewById(R.id.show_battery);
        show.setChecked(false);
        assertFalse(prefs.getBoolean("show_battery", true));
        assertEquals(View.GONE, battery.getVisibility());
        // With the battery hidden, the size buttons are disabled.
        assertFalse(dialog.findViewById(R.id.inc).isEnabled());
        // A new editor started while show_battery is false creates no battery view at all.
        assertNull(start().getBatteryView());
        show.setChecked(true);
        assertEquals(View.VISIBLE, battery.getVisibility());
    }
}
