/*
 * Collects digit taps into an entry of fixed length and hands each complete entry to
 * PasscodeController.onEntered. The controller calls reset with the length for each step. Each tap
 * first reports the key press to the controller's listener, then edits the entry, then either
 * redraws the dots or empties the entry and passes its digits on. The new-password length is read
 * from the "ui" preferences only at construction; after that it changes only through passcodeType
 * or setPasscodeType.
 */
package qlocker.common.passcode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.R;

/**
 * The digit keys, the delete key and the display of the passcode layout. An entry is complete when
 * it has as many digits as the keypad's length; the controller sets that length for each step.
 */
public final class Keypad implements View.OnClickListener {

    /**
     * A key's position in this array is the digit it types, so the order must stay 0 to 9.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    private final PasscodeController controller;
    private final TextView display;
    private final StringBuilder entry = new StringBuilder();
    /** The number of digits of a new password: the saved "passcode_type", 4 while none is saved. */
    int passcodeType;
    private int length;

    Keypad(PasscodeController controller, View root) {
        this.controller = controller;
        display = (TextView) root.findViewById(R.id.passcode_display);
        for (int key : KEYS) {
            root.findViewById(key).setOnClickListener(this);
        }
        root.findViewById(R.id.key_del).setOnClickListener(this);
        passcodeType = root.getContext().getSharedPreferences("ui", Context.MODE_PRIVATE)
                .getInt("passcode_type", 4);
    }

    /**
     * Sets the number of digits of a new password. A new password being entered starts again.
     */
    public void setPasscodeType(int type) {
        // In the NEW or CONFIRM step the controller restarts NEW with this length; during CHANGE
        // the value is only stored for later.
        passcodeType = type;
        controller.onPasscodeTypeChanged();
    }

    /**
     * Empties the entry, which then takes the given number of digits.
     */
    void reset(int length) {
        this.length = length;
        entry.setLength(0);
        showEntry();
    }

    @Override
    public void onClick(View v) {
        // Reported for every key, including delete on an empty entry, before the entry changes.
        controller.listener.onKeyPressed();
        if (v.getId() == R.id.key_del) {
            if (entry.length() > 0) {
                entry.deleteCharAt(entry.length() - 1);
            }
        } else {
            for (int i = 0; i < KEYS.length; i++) {
                if (KEYS[i] == v.getId()) {
                    // The index is appended as text: a tap on key_7 matches at i = 7 and adds "7".
                    entry.append(i);
                }
            }
        }
        // With length 4, the first three digits only redraw the dots; the fourth falls through to
        // completion. Delete always redraws, since it can only shorten the entry.
        if (entry.length() < length) {
            showEntry();
            return;
        }
        // The entry is emptied before the controller hears of it, so the next one starts afresh.
        String passcode = entry.toString();
        reset(length);
        controller.onEntered(passcode);
    }

    // A filled dot for each digit typed, a hollow one for each still to come.
    private void showEntry() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < length; i++) {
            dots.append(i < entry.length() ? '\u25CF' : '\u25CB');
        }
        display.setText(dots);
    }
}
