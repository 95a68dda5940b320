/*
 * Finds the app's launcher activity through the package manager and builds it with Robolectric
 * from the same MAIN/LAUNCHER intent. It then prints the screen's title and the titles of its
 * whole preference tree to standard output. It asserts nothing, but the cast fails unless the
 * launcher is a PreferenceActivity.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: resolves the manifest's MAIN/LAUNCHER activity,
 * starts it as Android does and prints what its screen shows. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The manifest's class name is loaded by reflection; asSubclass throws ClassCastException
        // if it isn't an Activity.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        PreferenceActivity screen = (PreferenceActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ": " + screen.getTitle());
        print(screen.getPreferenceScreen(), "");
    }

    /**
     * Depth-first: each title goes on its own line, and a group's children are indented two spaces
     * deeper than the group, so a category prints at "" and its items at "  ".
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            System.out.println(indent + preference.getTitle());
            if (preference instanceof PreferenceGroup) {
                print((PreferenceGroup) preference, indent + "  ");
            }
        }
    }
}
