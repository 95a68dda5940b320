/*
 * Holds the saved unlock gesture and its stroke count, each cached in a static field and backed by
 * an app file, plus a temp library used while a new gesture is being set. Gestures are stored as
 * one merged stroke under the name gesture. Matching checks the stroke count first and then the
 * top recognition score. saveGesture turns the temp file into the saved one, and clearGestures
 * deletes the saved files and resets both caches.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.mellefen.letters.lockscreen.newedition.R;
import com.util.files.AppFiles;
import com.util.files.LegacyFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GestureStore {

    /**
     * Loaded lazily by getLibrary; null means it must be reloaded from file.
     */
    private static GestureLibrary library;
    /**
     * A value of 0 or less means the count has not yet been read from file.
     */
    private static int savedStrokeCount = 0;

    public static GestureLibrary getLibrary(Context context) {
        if (library == null) {
            try {
                // Move a gesture file from the old location to the current one.
                File gesturesFile_from = LegacyFiles.getFile("gesture", context);
                // If the new file already exists, the old one is just deleted without copying.
                if (gesturesFile_from.exists()) {
                    File gesturesFile_to = AppFiles.getFile("gesture", context);
                    if (!gesturesFile_to.exists()) {
                        try {
                            StreamUtils.copyStream(new FileInputStream(gesturesFile_from), new FileOutputStream(gesturesFile_to));
                        } catch (IOException e) {
                            // A partial copy is deleted, so the next start copies again from the old file.
                            gesturesFile_to.delete();
                            throw e;
                        }
                    }
                    gesturesFile_from.delete();
                }
            } catch (IOException e) {}
            library = GestureLibraries.fromFile(AppFiles.getFile("gesture", context));
            library.load();
        }
        return library;
    }

    public static int getSavedStrokeCount(Context context) {
        if (savedStrokeCount <= 0) {
            try {
                String pref = AppFiles.read("s0Tr6OKECNgjoEHMaZdb", context);
                // A null read, or any read or parse error, gives a count of 1.
                savedStrokeCount = pref != null ? Integer.parseInt(pref) : 1;
            } catch (Exception e) {
                savedStrokeCount = 1;
            }
        }
        return savedStrokeCount;
    }

    public static boolean matchesStrokes(GestureLibrary library, int strokeCount, Gesture gesture) {
        // Rejects at once when the stroke count differs, for example a 1-stroke drawing against a
        // saved count of 2, before any recognition runs.
        if (strokeCount != gesture.getStrokesCount()) {
            return false;
        }
        // The gesture is normalized first so it compares like the stored entries, which addGesture
        // also merges into one stroke.
        ArrayList<Prediction> predictions = library.recognize(normalizeStrokes(gesture));
        if (predictions == null || predictions.isEmpty()) {
            return false;
        }
        Prediction prediction = predictions.get(0);
        // A top prediction named sl is rejected, and one named gesture must score above 2; any
        // other name throws IllegalArgumentException.
        if ("sl".equals(prediction.name)) {
            return false;
        }
        if ("gesture".equals(prediction.name)) {
            return prediction.score > 2.0d;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static void saveGesture(Context context, Gesture gesture) {
        File f1 = AppFiles.getFile("gesture", context);
        // The temp file replaces the saved file, and the cache is cleared so getLibrary reloads
        // from the renamed file before this gesture is added to it.
        f1.delete();
        AppFiles.getFile("gesture_temp", context).renameTo(f1);
        library = null;
        library = getLibrary(context);
        addGesture(library, gesture);
        try {
            // The count is cached even if writing it fails.
            savedStrokeCount = gesture.getStrokesCount();
            AppFiles.write(Integer.valueOf(savedStrokeCount).toString(), "s0Tr6OKECNgjoEHMaZdb", context);
        } catch (IOException e) {}
    }

    public static void addGesture(GestureLibrary library, Gesture gesture) {
        library.addGesture("gesture", normalizeStrokes(gesture));
        library.save();
    }

    public static void clearGestures(Context context) {
        AppFiles.delete("gesture", context);
        // Both caches are reset so the next reads go back to the deleted files.
        library = null;
        AppFiles.delete("s0Tr6OKECNgjoEHMaZdb", context);
        savedStrokeCount = 0;
    }

    // Joins the points of all strokes into a single stroke.
    private static Gesture normalizeStrokes(Gesture gesture) {
        if (gesture.getStrokesCount() <= 1) {
            return gesture;
        }
        ArrayList<GesturePoint> list = new ArrayList<GesturePoint>();
        for (GestureStroke stroke : gesture.getStrokes()) {
            // Points are stored as x,y pairs, so a stroke of 3 points holds 6 floats; merged
            // points get timestamp 0.
            float[] points = stroke.points;
            for (int i = 0; i < points.length; i += 2) {
                list.add(new GesturePoint(points[i], points[i + 1], 0));
            }
        }
        gesture = new Gesture();
        gesture.addStroke(new GestureStroke(list));
        return gesture;
    }

    public static GestureLibrary loadTempLibrary(Context context) {
        // Each call overwrites the temp file with the raw resource, discarding any gesture added
        // to it earlier; a failed copy is ignored.
        File f1 = AppFiles.getFile("gesture_temp", context);
        try {
            StreamUtils.copyStream(context.getResources().openRawResource(R.raw.sl), new FileOutputStream(f1));
        } catch (IOException e) {}
        GestureLibrary library = GestureLibraries.fromFile(f1);
        library.load();
        return library;
    }

    public static void clearTempLibrary(Context context) {
        AppFiles.delete("gesture_temp", context);
    }

    public static boolean isRecognized(GestureLibrary library, Gesture gesture) {
        // Only single-stroke gestures can be recognized here, and they are not normalized; a top
        // score above 5 counts as recognized.
        if (gesture.getStrokesCount() != 1) {
            return false;
        }
        ArrayList<Prediction> predictions = library.recognize(gesture);
        return predictions != null && !predictions.isEmpty() && predictions.get(0).score > 5.0d;
    }
}
