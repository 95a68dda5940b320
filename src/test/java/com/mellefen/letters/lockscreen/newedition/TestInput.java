/*
 * Helpers that imitate user input. draw sends one touch stroke to a view and then advances the
 * main looper clock so delayed reactions run. enter clicks keypad buttons found by resource name.
 * gesture builds an android.gesture.Gesture directly, with no touch events. Shapes are flat arrays
 * of x, y pairs in pixels.
 */
package com.mellefen.letters.lockscreen.newedition;

import static org.robolectric.Shadows.shadowOf;

import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Draws and types as a user does, and the shapes the tests draw (x, y pairs).
 */
public final class TestInput {

    /**
     * A nearly straight horizontal line; the middle point is only 4 px off.
     */
    public static final float[] LINE = {20, 100, 150, 104, 280, 100};
    public static final float[] V = {40, 40, 100, 160, 160, 280, 220, 160, 280, 40};
    /**
     * V2 and Z2 trace the same shapes as V and Z with points moved a few pixels, as a second,
     * imperfect drawing would be.
     */
    public static final float[] V2 = {45, 45, 100, 150, 160, 270, 220, 150, 275, 50};
    public static final float[] Z = {40, 40, 280, 40, 160, 160, 40, 280, 280, 280};
    public static final float[] Z2 = {50, 45, 270, 40, 160, 150, 45, 270, 280, 275};

    /** One stroke through the points, by touch on the overlay; then the overlay reports it. */
    public static void draw(View overlay, float... xy) {
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last pair: i == xy.length gives ACTION_UP at the last
        // point, because j is clamped. With 3 points (length 6): DOWN at pair 0, MOVE at i = 2 and
        // 4, UP at i = 6 using pair 4. An empty array throws.
        for (int i = 0; i <= xy.length; i += 2) {
            int j = Math.min(i, xy.length - 2);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share down time t; event times grow 20 ms per point, since i steps by 2.
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xy[j], xy[j + 1], 0));
        }
        // Advances the looper clock 2 s, so callbacks the overlay posts with a delay after the
        // stroke ends get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the digit keys of the passcode keypad under root. */
    public static void enter(View root, String digits) {
        for (char c : digits.toCharArray()) {
            // Each key is looked up by the name key_<digit>; getIdentifier gives 0 when no such id
            // exists.
            root.findViewById(root.getResources().getIdentifier("key_" + c, "id", root.getContext().getPackageName())).performClick();
        }
    }

    public static Gesture gesture(float[]... strokes) {
        Gesture g = new Gesture();
        for (float[] s : strokes) {
            ArrayList<GesturePoint> points = new ArrayList<>();
            // Each array becomes one stroke with timestamps 10 ms per index step; an odd-length
            // array throws on s[i + 1].
            for (int i = 0; i < s.length; i += 2) {
                points.add(new GesturePoint(s[i], s[i + 1], i * 10));
            }
            g.addStroke(new GestureStroke(points));
        }
        return g;
    }
}
