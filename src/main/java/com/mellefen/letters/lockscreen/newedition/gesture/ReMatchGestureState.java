/*
 * Checks the currently saved gesture, then hands control to a create state for a new one. Reports
 * type 1 to the listener.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.gesture.Gesture;

public final class ReMatchGestureState extends MatchGestureState {

    public ReMatchGestureState(GestureController controller, GestureListener listener) {
        super(controller, listener);
    }

    @Override
    final void handleGesture(Gesture gesture) {
        super.handleGesture(gesture);
        controller.state = new CreateGestureState(controller, listener);
    }

    @Override
    final int getStateType() {
        return 1;
    }
}
