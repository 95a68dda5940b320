/*
 * Receives accepted gestures and failures from a GestureState, each tagged with that state's type.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.gesture.Gesture;

public interface GestureListener {

    public void onStateChanged(int stateType);

    public void onGestureRecognized(Gesture gesture, int stateType);
}
