package com.mellefen.letters.lockscreen.newedition;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        SettingsActivityFree a = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
        assertNotNull(a.findViewById(android.R.id.list));
    }
}
