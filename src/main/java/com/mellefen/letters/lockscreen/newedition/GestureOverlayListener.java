/*
 * Forwards gesture events to GestureActivity. A recognized gesture calls onGestureDrawn. A state
 * change plays the error sound, if a player exists, and builds the recovery passcode once a
 * password is saved.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.gesture.Gesture;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureListener;

public final class GestureOverlayListener implements GestureListener {

    final GestureActivity activity;

    public GestureOverlayListener(GestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onGestureRecognized(Gesture gesture, int stateType) {

        // stateType is ignored, so every recognized gesture takes this single path.
        activity.onGestureDrawn();
    }

    @Override
    public final void onStateChanged(int state) {

        if (activity.soundPlayer != null) {
            activity.soundPlayer.play(SettingsSoundActivity.getErrorSound(activity));
        }

        // The null check keeps the recovery passcode from being built twice on later state
        // changes.
        if (activity.recoveryView == null
                && SettingsActivity.getPassword(activity) != null) {
            activity.initRecoveryPasscode();
        }
    }
}
