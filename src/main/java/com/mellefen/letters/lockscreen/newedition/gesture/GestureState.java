/*
 * Base for the gesture states. An accepted gesture goes to the listener's onGestureRecognized and
 * a rejected one to onStateChanged, both tagged with getStateType. Subclasses call these before
 * adding their own messages or transitions.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.gesture.Gesture;

public abstract class GestureState {

    final GestureController controller;
    protected GestureListener listener;

    public GestureState(GestureController controller, GestureListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    void handleGesture(Gesture gesture) {
        listener.onGestureRecognized(gesture, getStateType());
    }

    void reportFailure() {
        listener.onStateChanged(getStateType());
    }

    abstract boolean accepts(Gesture gesture);

    abstract int getStateType();
}
