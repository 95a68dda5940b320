package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordListenerBase {

    final PasswordActivity activity2;

    private PasswordConfirmListener(PasswordActivity activity) {

        super(activity, (byte) 0);
        activity2 = activity;
    }

    PasswordConfirmListener(PasswordActivity activity, byte unused) {

        this(activity);
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeMode mode) {

        // Only CONFIRM saves the password and returns RESULT_OK. CHANGE reports a mismatch only
        // once recovery is shown; other modes do nothing.
        if (mode == PasscodeMode.CONFIRM) {

            SettingsActivity.savePassword(activity2, passcode);

            activity2.setResult(Activity.RESULT_OK);
            activity2.finish();
        } else if (mode == PasscodeMode.CHANGE
                && activity2.recoveryView != null) {
            activity2.onMismatch();
        }
    }

    @Override
    public final void onPasscodeError(PasscodeMode mode) {

        super.onPasscodeError(mode);

        // A failed CHANGE entry offers gesture recovery once, and only if a gesture is saved.
        if (mode == PasscodeMode.CHANGE
                && activity2.recoveryView == null
                && SettingsActivity.hasGesture(activity2)) {
            activity2.initRecoveryGesture();
        }
    }
}
