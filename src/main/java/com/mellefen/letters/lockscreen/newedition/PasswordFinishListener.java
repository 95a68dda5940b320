package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

/**
 * Finishes with RESULT_OK for any entered passcode in any mode. Errors get only the base class
 * sound.
 */
final class PasswordFinishListener extends PasswordListenerBase {

    final PasswordActivity activity3;

    private PasswordFinishListener(PasswordActivity activity) {

        super(activity, (byte) 0);
        activity3 = activity;
    }

    PasswordFinishListener(PasswordActivity activity, byte unused) {

        this(activity);
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeMode mode) {

        activity3.setResult(Activity.RESULT_OK);
        activity3.finish();
    }
}
