/*
 * Hosts the preference list and routes each click by key to the gesture, password, editor and
 * sound screens. Gesture flows that change stored state use startActivityForResult with a request
 * code, and onActivityResult acts only on RESULT_OK: REQUEST_REMOVE_GESTURE clears the stored
 * gestures and REQUEST_GESTURE_UNLOCK_OFF unticks gesture_unlock. Turning gesture unlock off is
 * refused in onPreferenceChange until the gesture is proven. The static helpers are the shared
 * read and write path for the "ui" preferences and the gesture store, and Locker and the other
 * screens use them.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.mellefen.letters.lockscreen.newedition.editor.EditorActivity;
import com.mellefen.letters.lockscreen.newedition.gesture.GestureStore;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * The settings screen. Its preferences live in the shared preferences file "ui", which the static
 * getters below read. Every other screen is reached from here, and it starts LockService, which
 * shows the lock screen when the screen goes off.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Request codes start at 1; flows that need no answer use 0, which onActivityResult ignores.
     */
    static final int REQUEST_REMOVE_GESTURE = 1;
    static final int REQUEST_GESTURE_UNLOCK_OFF = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before addPreferencesFromResource, so the listed preferences are saved to the
        // same file the getters read.
        getPreferenceManager().setSharedPreferencesName("ui");

        addPreferencesFromResource(R.xml.settings);
        // Only gesture_unlock needs a veto; the other preferences save themselves.
        findPreference("gesture_unlock").setOnPreferenceChangeListener(this);

        // Runs after the preferences are added, so a subclass can replace the content view here.
        initContentView();

        // Called on every open; a service that is already running is not created again and only
        // gets onStartCommand.
        startService(new Intent(this, LockService.class));
    }

    /**
     * Empty hook for subclasses, called after the preferences are added.
     */
    protected void initContentView() {
    }

    /**
     * Protected, so a subclass can replace it.
     */
    protected void openSoundSettings() {

        startActivity(new Intent(this, SettingsSoundActivity.class));
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {

        String key = preference.getKey();
        if ("set_gesture".equals(key)) {
            startGestureActivity(GestureActivity.SAVE, 0);
        } else if ("test_gesture".equals(key) && hasGesture(this)) {
            // Test and remove act only when a gesture is saved; without one they fall through to
            // super.
            startGestureActivity(GestureActivity.DONE, 0);
        } else if ("remove_gesture".equals(key) && hasGesture(this)) {
            // The gesture is cleared once it is verified (or its password given), in onActivityResult.
            startGestureActivity(GestureActivity.RETRY, REQUEST_REMOVE_GESTURE);
        } else if ("gesture_color".equals(key)) {
            ColorPickerDialog picker = new ColorPickerDialog(
                    this, getGestureColor(this), preference.getTitle().toString());
            // The picked color is written straight to the ui preferences, with no preference
            // object involved.
            picker.setOnColorChangedListener(color -> getPrefs(this).edit().putInt("gesture_color", color).commit());
            picker.show();
        } else if ("set_password".equals(key)) {
            startPasswordActivity(PasswordActivity.SET);
        } else if ("test_password".equals(key) && getPassword(this) != null) {
            // Reached only when a password is saved.
            startPasswordActivity(PasswordActivity.CHECK);
        } else if ("editor".equals(key)) {
            startActivity(new Intent(this, EditorActivity.class));
        } else if ("sound".equals(key)) {
            openSoundSettings();
        } else {
            // Unknown keys go to the default handling, and its result is returned.
            return super.onPreferenceTreeClick(screen, preference);
        }
        return true;
    }

    /**
     * Turning gesture unlock off while a gesture is saved asks for the gesture first; the box is
     * cleared in onActivityResult.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // Turning it on, or off with no gesture saved, is accepted at once.
        if (Boolean.FALSE.equals(newValue) && hasGesture(this)) {
            startGestureActivity(GestureActivity.OVERLAY, REQUEST_GESTURE_UNLOCK_OFF);
            // false keeps the box ticked until the gesture result arrives.
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Back, a failed check or a cancel changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both results come only after the gesture or its recovery password was accepted;
        // setChecked does not call onPreferenceChange, so the untick is not refused again.
        if (requestCode == REQUEST_REMOVE_GESTURE) {
            GestureStore.clearGestures(this);
        } else if (requestCode == REQUEST_GESTURE_UNLOCK_OFF) {
            ((CheckBoxPreference) findPreference("gesture_unlock")).setChecked(false);
        }
    }

    private void startGestureActivity(int gestureState, int requestCode) {

        // The flow number travels as extra.GESTURE_STATE, which GestureActivity reads and hands
        // back.
        startActivityForResult(new Intent(this, GestureActivity.class)
                .putExtra("extra.GESTURE_STATE", gestureState), requestCode);
    }

    private void startPasswordActivity(int mode) {

        // Started without a result; nothing here reacts when it ends.
        startActivity(new Intent(this, PasswordActivity.class).putExtra("extra.PASSWORD_MODE", mode));
    }

    public static SharedPreferences getPrefs(Context context) {

        // The same file name that onCreate sets on the preference manager.
        return context.getSharedPreferences("ui", MODE_PRIVATE);
    }

    /**
     * Null while no password is saved.
     */
    public static String getPassword(Context context) {

        return getPrefs(context).getString("password", null);
    }

    public static void savePassword(Context context, String password) {

        // commit writes synchronously, so a read straight after sees the new value.
        getPrefs(context).edit().putString("password", password).commit();
    }

    public static boolean hasGesture(Context context) {

        // Only an entry named gesture counts; other entries in the library don't.
        return GestureStore.getLibrary(context).getGestureEntries().contains("gesture");
    }

    public static void saveGesture(Context context, Gesture gesture) {

        GestureStore.saveGesture(context, gesture);
    }

    public static void savePasscodeType(int passcodeType, Context context) {

        getPrefs(context).edit().putInt("passcode_type", passcodeType).commit();
    }

    public static int getGestureColor(Context context) {

        // Falls back to the resource color until a color is picked.
        return getPrefs(context).getInt("gesture_color",
                context.getResources().getColor(ColorResources.default_gesture_color));
    }

    public static boolean isGestureVisible(Context context) {

        // Shown unless turned off.
        return getPrefs(context).getBoolean("gesture_visible", true);
    }

    public static boolean isIconSwitchEnabled(Context context) {

        // On unless turned off.
        return getPrefs(context).getBoolean("icon_switch", true);
    }

    /**
     * Unlock with the saved gesture rather than by swiping.
     */
    public static boolean isGestureUnlock(Context context) {

        // Off by default, so PagerLockLayer is used until it is ticked.
        return getPrefs(context).getBoolean("gesture_unlock", false);
    }
}
