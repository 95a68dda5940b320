package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.gesture.Gesture;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureListener;

/**
 * Any recognized gesture finishes with RESULT_OK, whatever the state type. State changes only play
 * the error sound and never start recovery.
 */
public final class GestureDoneListener implements GestureListener {

    final GestureActivity activity;

    public GestureDoneListener(GestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onGestureRecognized(Gesture gesture, int stateType) {

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onStateChanged(int state) {

        if (activity.soundPlayer != null) {
            activity.soundPlayer.play(SettingsSoundActivity.getErrorSound(activity));
        }
    }
}
