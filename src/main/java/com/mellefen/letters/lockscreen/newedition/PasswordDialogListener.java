/*
 * Saves the passcode type picked in a dialog and applies it to the activity's keypad at once.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.content.DialogInterface;

final class PasswordDialogListener implements DialogInterface.OnClickListener {

    final PasswordActivity activity;

    PasswordDialogListener(PasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The item index is shifted by 4, so which 0 gives type 4 and which 1 gives type 5.
        int passcodeType = which + 4;

        SettingsActivity.savePasscodeType(passcodeType, activity);

        activity.passcodeController.keypad.setPasscodeType(passcodeType);
    }
}
