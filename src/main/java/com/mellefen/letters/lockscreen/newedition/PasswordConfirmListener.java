/*
 * Passcode listener for PasswordActivity when a password is being set. On a CHANGE error it plays
 * the base error sound, then offers gesture recovery if a gesture is saved and no recovery view is
 * showing.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordListenerBase {

    PasswordConfirmListener(PasswordActivity activity) {

        super(activity);
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeMode mode) {

        // Only CONFIRM saves the password and returns RESULT_OK. CHANGE drops the recovery once it
        // is shown; other modes do nothing.
        if (mode == PasscodeMode.CONFIRM) {

            SettingsActivity.savePassword(activity, passcode);

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (mode == PasscodeMode.CHANGE
                && activity.recoveryView != null) {
            activity.dropRecovery();
        }
    }

    @Override
    public final void onPasscodeError(PasscodeMode mode) {

        // Plays the error sound first, through the base class.
        super.onPasscodeError(mode);

        if (mode == PasscodeMode.CHANGE
                && activity.recoveryView == null
                && SettingsActivity.hasGesture(activity)) {
            // Runs at most once, while recoveryView stays null.
            activity.initRecoveryGesture();
        }
    }
}
