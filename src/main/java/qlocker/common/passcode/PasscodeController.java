package qlocker.common.passcode;

import android.content.Context;
import android.view.View;

// SKELETON
public final class PasscodeController {

    public final Keypad keypad = new Keypad();

    public PasscodeController(View root) {
    }

    public void setup(String password, PasscodeListener listener, String[] messages) {
    }

    public static void playKeySound(Context context) {
    }
}
