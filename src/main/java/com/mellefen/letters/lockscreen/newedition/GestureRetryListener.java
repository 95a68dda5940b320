/*
 * Forwards gesture events to GestureActivity for a retry check: a recognized gesture calls
 * onGestureVerified. A state change plays the error sound when a player exists, then builds the
 * recovery passcode if a password is saved and no recovery view exists yet.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.gesture.Gesture;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureListener;

public final class GestureRetryListener implements GestureListener {

    final GestureActivity activity;

    public GestureRetryListener(GestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onGestureRecognized(Gesture gesture, int stateType) {

        // stateType is ignored; every recognized gesture calls onGestureVerified.
        activity.onGestureVerified();
    }

    @Override
    public final void onStateChanged(int state) {

        if (activity.soundPlayer != null) {
            activity.soundPlayer.play(SettingsSoundActivity.getErrorSound(activity));
        }

        if (activity.recoveryView == null
                && SettingsActivity.getPassword(activity) != null) {
            activity.initRecoveryPasscode();
        }
    }
}
