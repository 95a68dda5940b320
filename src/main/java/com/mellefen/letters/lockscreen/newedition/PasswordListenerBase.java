/*
 * Shared sound handling for the PasswordActivity passcode listeners. Subclasses supply
 * onPasscodeEntered. onKeyPressed is final, while onPasscodeError can be extended and is, by
 * PasswordConfirmListener.
 */
package com.mellefen.letters.lockscreen.newedition;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

abstract class PasswordListenerBase implements PasscodeListener {

    final PasswordActivity activity;

    PasswordListenerBase(PasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onKeyPressed() {

        // The key sound follows the enable_sound setting, which defaults to true.
        if (SettingsSoundActivity.isSoundEnabled(activity)) {
            PasscodeController.playKeySound(activity);
        }
    }

    @Override
    public void onPasscodeError(PasscodeMode mode) {

        // The error sound depends only on the activity having a player, not on enable_sound.
        if (activity.soundPlayer != null) {
            activity.soundPlayer.play(SettingsSoundActivity.getErrorSound(activity));
        }
    }
}
