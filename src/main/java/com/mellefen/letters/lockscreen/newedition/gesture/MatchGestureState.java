/*
 * Accepts a gesture when it has the expected stroke count and the library's top match is a gesture
 * entry scoring above 2. It is built either from the saved library and stroke count, or from a
 * given library and count while a new gesture is being confirmed. It reports type 2, clears the
 * message on success and shows an error on failure.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

class MatchGestureState extends GestureState {

    private GestureLibrary library;
    private int strokeCount;

    public MatchGestureState(GestureController controller, GestureListener listener) {
        this(controller, listener, GestureStore.getLibrary(controller.overlay.getContext()), GestureStore.getSavedStrokeCount(controller.overlay.getContext()), "Draw current gesture");
    }

    public MatchGestureState(GestureController controller, GestureListener listener, GestureLibrary library, int strokes, String title) {
        super(controller, listener);
        if (controller.title != null) {
            controller.title.setText(title);
        }
        this.library = library;
        this.strokeCount = strokes;
    }

    @Override
    final boolean accepts(Gesture gesture) {
        return GestureStore.matchesStrokes(library, strokeCount, gesture);
    }

    @Override
    void handleGesture(Gesture gesture) {
        super.handleGesture(gesture);
        controller.showShakingMessage("");
    }

    @Override
    final void reportFailure() {
        super.reportFailure();
        controller.showShakingMessage("Wrong gesture, please try again");
    }

    @Override
    int getStateType() {
        return 2;
    }
}
