/*
 * Drives the passcode steps over a Keypad. The keypad reports each complete entry to onEntered,
 * which compares it, tells the PasscodeListener, and calls step to set the mode, the message and
 * the keypad length for the next entry. setup must run before any key is pressed, because it
 * supplies the listener, the messages and the first step. Across entries it keeps the mode, the
 * current password and the first new entry that CONFIRM compares against.
 */
package qlocker.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.R;

/**
 * Runs a passcode flow over the passcode layout: checks the current password (CHANGE), takes a new
 * one (NEW) and takes it again (CONFIRM). Each accepted entry goes to the listener with its step.
 */
public final class PasscodeController {

    public final Keypad keypad;
    private final TextView message;
    /**
     * Package-private so that Keypad can report each key press to it.
     */
    PasscodeListener listener;
    private String password;
    private String[] messages;
    private PasscodeMode mode;
    /**
     * Holds the NEW entry until CONFIRM compares against it; the next NEW entry overwrites it.
     */
    private String newPassword;

    /**
     * root is the top view of the passcode layout.
     */
    public PasscodeController(View root) {
        message = (TextView) root.findViewById(R.id.passcode_message);
        keypad = new Keypad(this, root);
    }

    /**
     * With a password, an entry is checked against it: messages[0] is the prompt, messages[1] the
     * error. Where more messages follow (the prompts for the new password and for confirming it,
     * then the error when the two differ), a right entry goes on to the new password. Without a
     * password the new password is entered and confirmed at once, with messages[2] to [4].
     */
    public void setup(String password, PasscodeListener listener, String[] messages) {
        this.password = password;
        this.listener = listener;
        this.messages = messages;
        if (password != null) {
            step(PasscodeMode.CHANGE, 0);
        } else {
            // With no password there is nothing to check, so the first entry is taken as the new
            // password, under messages[2].
            step(PasscodeMode.NEW, 2);
        }
    }

    public static void playKeySound(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    void onEntered(String entry) {
        if (mode == PasscodeMode.CHANGE) {
            // The entry always has password.length() digits, since step sized the keypad to it.
            // For example, setup("1234", l, {prompt, error}) followed by "1234" reports CHANGE and
            // stays put, with the keypad already emptied for another entry.
            if (entry.equals(password)) {
                listener.onPasscodeEntered(entry, PasscodeMode.CHANGE);
                // A plain check stays where it is.
                if (messages.length > 2) {
                    step(PasscodeMode.NEW, 2);
                }
            } else {
                listener.onPasscodeError(PasscodeMode.CHANGE);
                // A wrong entry stays in CHANGE, showing the error text messages[1] over a fresh
                // empty entry.
                step(PasscodeMode.CHANGE, 1);
            }
        } else if (mode == PasscodeMode.NEW) {
            newPassword = entry;
            listener.onPasscodeEntered(entry, PasscodeMode.NEW);
            // messages[3] asks for the same number of digits again.
            step(PasscodeMode.CONFIRM, 3);
        } else if (entry.equals(newPassword)) {
            // A matching confirmation leaves the mode at CONFIRM without another step; what
            // follows is up to the listener.
            listener.onPasscodeEntered(entry, PasscodeMode.CONFIRM);
        } else {
            // A confirmation that differs sends the user back to the new password.
            listener.onPasscodeError(PasscodeMode.CONFIRM);
            step(PasscodeMode.NEW, 4);
        }
    }

    /**
     * During CHANGE nothing restarts, because the current password keeps its own length. In NEW or
     * CONFIRM, any first entry is dropped and NEW starts again under messages[2].
     */
    void onPasscodeTypeChanged() {
        if (mode == PasscodeMode.NEW || mode == PasscodeMode.CONFIRM) {
            step(PasscodeMode.NEW, 2);
        }
    }

    // The current password has its own length; a new one has the passcode type's.
    private void step(PasscodeMode mode, int text) {
        this.mode = mode;
        message.setText(messages[text]);
        // For example, a password "123456" gives a six-digit CHANGE entry even while passcodeType
        // is 4. CHANGE is entered only when password is non-null.
        keypad.reset(mode == PasscodeMode.CHANGE ? password.length() : keypad.passcodeType);
    }
}
