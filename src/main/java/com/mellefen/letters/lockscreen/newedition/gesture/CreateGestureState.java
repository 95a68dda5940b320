/*
 * First step of setting a new gesture. A fresh temp library loaded from the raw resource is used
 * to refuse shapes it recognizes. An accepted gesture is added to that library, and control passes
 * to a match state that asks for a redraw with the same stroke count. Reports state type 0.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

final class CreateGestureState extends GestureState {

    private GestureLibrary library;

    public CreateGestureState(GestureController controller, GestureListener listener) {
        super(controller, listener);

        if (controller.title != null) {
            controller.title.setText("Create new gesture");
        }

        controller.showShakingMessage("");
        library = GestureStore.loadTempLibrary(controller.overlay.getContext());
    }

    @Override
    final boolean accepts(Gesture gesture) {
        // Multi-stroke gestures are always accepted here, since isRecognized returns false for
        // them.
        return !GestureStore.isRecognized(library, gesture);
    }

    @Override
    final void handleGesture(Gesture gesture) {
        super.handleGesture(gesture);
        GestureStore.addGesture(library, gesture);
        controller.state = new MatchGestureState(controller, listener, library, gesture.getStrokesCount(), "Redraw new gesture");
    }

    @Override
    final void reportFailure() {
        super.reportFailure();
        controller.showShakingMessage("Straight line cannot be gesture");
    }

    @Override
    final int getStateType() {
        return 0;
    }
}
