/*
 * Tests of GestureStore, which keeps gesture libraries as files through AppFiles. They cover four
 * points: the temp library recognises straight lines at any angle but not a V or Z shape, a saved
 * gesture matches only when the stroke count also matches, a library found at the LegacyFiles
 * location is moved to the AppFiles one, and a failed move leaves the legacy file and no new one.
 * Each test starts with clearGestures.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import static com.mellefen.letters.lockscreen.newedition.TestInput.gesture;
import static org.junit.Assert.*;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import com.util.files.AppFiles;
import com.util.files.LegacyFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GestureStoreTest {

    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GestureStore.clearGestures(ctx);
    }

    /**
     * A 240 px line centred on (200, 200) at the given angle. At 0° it runs (80, 200) → (200, 200)
     * → (320, 200); at 90°, (200, 80) → (200, 320).
     */
    static Gesture line(double degrees) {
        double r = Math.toRadians(degrees);
        float x = (float) (120 * Math.cos(r)), y = (float) (120 * Math.sin(r));
        return gesture(new float[]{200 - x, 200 - y, 200, 200, 200 + x, 200 + y});
    }

    @Test
    public void tempLibraryRefusesLines() {
        GestureLibrary temp = GestureStore.loadTempLibrary(ctx);
        // Every 15° from −180 to 165, 24 lines, so both drawing directions of each slope are
        // covered.
        for (int degrees = -180; degrees < 180; degrees += 15) {
            assertTrue("line at " + degrees, GestureStore.isRecognized(temp, line(degrees)));
        }
        // A V shape and, next, a Z shape must not be taken for lines.
        assertFalse(GestureStore.isRecognized(temp, gesture(new float[]{40, 40, 160, 280, 280, 40})));
        assertFalse(GestureStore.isRecognized(temp, gesture(new float[]{40, 40, 280, 40, 40, 280, 280, 280})));
    }

    @Test
    public void savedGestureAndStrokeCount() {
        // a cross in two strokes, saved over the temp library (whose lines it keeps)
        GestureStore.loadTempLibrary(ctx);
        GestureStore.saveGesture(ctx, gesture(new float[]{40, 40, 280, 280}, new float[]{280, 40, 40, 280}));
        // Saving the gesture removes the temp library's file.
        assertFalse(AppFiles.getFile("gesture_temp", ctx).exists());
        assertEquals(2, GestureStore.getSavedStrokeCount(ctx));

        GestureLibrary saved = GestureStore.getLibrary(ctx);
        Gesture cross = gesture(new float[]{45, 40, 270, 285}, new float[]{285, 45, 45, 270});
        // The slightly moved two-stroke cross must match when two strokes are required.
        assertTrue(GestureStore.matchesStrokes(saved, 2, cross));
        // the same points in one stroke, and a line, never pass for it
        assertFalse(GestureStore.matchesStrokes(saved, 2, gesture(new float[]{45, 40, 270, 285, 285, 45, 45, 270})));
        assertFalse(GestureStore.matchesStrokes(saved, 1, line(10)));

        GestureStore.clearGestures(ctx);
        assertFalse(GestureStore.getLibrary(ctx).getGestureEntries().contains("gesture"));
        // With nothing saved, the stroke count reads 1.
        assertEquals(1, GestureStore.getSavedStrokeCount(ctx));
    }

    @Test
    public void legacyFileIsMoved() {
        File legacy = LegacyFiles.getFile("gesture", ctx);
        legacy.getParentFile().mkdirs();
        GestureLibrary old = GestureLibraries.fromFile(legacy);
        old.addGesture("gesture", line(30));
        // save() returns true only if the legacy file was written, so the move below has a real
        // file to find.
        assertTrue(old.save());

        // The first getLibrary call does the move from the legacy location.
        assertTrue(GestureStore.getLibrary(ctx).getGestureEntries().contains("gesture"));
        assertFalse(legacy.exists());
        assertTrue(AppFiles.getFile("gesture", ctx).exists());
    }

    @Test
    public void failedMoveKeepsLegacyFile() throws Exception {
        // a legacy file whose reading fails (an I/O error) after the new file is opened
        File legacy = LegacyFiles.getFile("gesture", ctx);
        legacy.getParentFile().mkdirs();
        // The link can be opened, but reading /proc/self/mem from its start fails, which makes the
        // move fail partway. This needs a system with /proc and symbolic links.
        Files.createSymbolicLink(legacy.toPath(), Paths.get("/proc/self/mem"));

        GestureStore.getLibrary(ctx);
        assertTrue(Files.isSymbolicLink(legacy.toPath()));
        // no partial copy is left to stand in for the old file next time
        assertFalse(AppFiles.getFile("gesture", ctx).exists());
        // Files.delete removes only the link, so later tests find no legacy file.
        Files.delete(legacy.toPath());
    }
}
