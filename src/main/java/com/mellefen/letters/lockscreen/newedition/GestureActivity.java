package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import qlocker.common.utils.SoundPlayer;

// SKELETON
public class GestureActivity extends Activity implements View.OnClickListener {

    /** Flows, picked by the int extra "extra.GESTURE_STATE" and handed back under it. */
    static final int SAVE = 0;
    static final int DONE = 1;
    static final int RETRY = 2;
    static final int OVERLAY = 3;

    SoundPlayer soundPlayer;
    View recoveryView;
    int gestureState;
    ImageView newGesturePreview;
    ImageView deleteButton;

    void onGestureDrawn() {
    }

    void onGestureVerified() {
    }

    void onMismatch() {
    }

    void initRecoveryPasscode() {
    }

    @Override
    public void onClick(View v) {
    }
}
