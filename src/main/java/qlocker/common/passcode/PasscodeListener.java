/*
 * Receives a passcode flow's key presses, accepted entries and errors, each tagged with its step.
 */
package qlocker.common.passcode;

public interface PasscodeListener {

    void onKeyPressed();

    void onPasscodeEntered(String passcode, PasscodeMode mode);

    void onPasscodeError(PasscodeMode mode);
}
