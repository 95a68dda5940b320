/*
 * Finishes PasswordActivity with RESULT_OK on any accepted passcode, whatever the mode. Key and
 * error sounds come from PasswordListenerBase.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordFinishListener extends PasswordListenerBase {

    PasswordFinishListener(PasswordActivity activity) {

        super(activity);
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeMode mode) {

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
