package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.View;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.utils.SoundPlayer;

// SKELETON
public class PasswordActivity extends Activity {

    /** Flows, picked by the int extra "extra.PASSWORD_MODE". */
    static final int SET = 0;
    static final int CHECK = 1;

    SoundPlayer soundPlayer;
    View recoveryView;
    PasscodeController passcodeController;

    void onMismatch() {
    }

    void initRecoveryGesture() {
    }

    static ImageView addSwitchIcon(RelativeLayout parent, int drawable) {
        return null;
    }
}
